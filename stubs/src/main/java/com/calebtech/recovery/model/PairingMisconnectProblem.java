// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

public class PairingMisconnectProblem extends AbstractCrewProblem {
	private PairingRef pairingRef;
	private PairingMisconnectProblemChoice pairingMisconnectProblemChoice;
	private int minutes;

	public PairingRef getPairingRef() { return pairingRef; }
	public void setPairingRef(PairingRef v) { pairingRef = v; }
	public PairingMisconnectProblemChoice getPairingMisconnectProblemChoice() { return pairingMisconnectProblemChoice; }
	public void setPairingMisconnectProblemChoice(PairingMisconnectProblemChoice v) { pairingMisconnectProblemChoice = v; }
	public int getMinutes() { return minutes; }
	public void setMinutes(int v) { minutes = v; }
}
