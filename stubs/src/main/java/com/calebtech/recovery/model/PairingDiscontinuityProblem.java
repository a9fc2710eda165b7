// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

public class PairingDiscontinuityProblem extends AbstractCrewProblem {
	private PairingRef pairingRef;
	private PairingDiscontinuityProblemChoice pairingDiscontinuityProblemChoice;

	public PairingRef getPairingRef() { return pairingRef; }
	public void setPairingRef(PairingRef v) { pairingRef = v; }
	public PairingDiscontinuityProblemChoice getPairingDiscontinuityProblemChoice() { return pairingDiscontinuityProblemChoice; }
	public void setPairingDiscontinuityProblemChoice(PairingDiscontinuityProblemChoice v) { pairingDiscontinuityProblemChoice = v; }
}
