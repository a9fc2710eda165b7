// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

import java.io.Serializable;

public class PairingMisconnectProblemToFix implements Serializable {
	private PairingMisconnectProblem pairingMisconnectProblem;

	public PairingMisconnectProblem getPairingMisconnectProblem() { return pairingMisconnectProblem; }
	public void setPairingMisconnectProblem(PairingMisconnectProblem pairingMisconnectProblem) { this.pairingMisconnectProblem = pairingMisconnectProblem; }
}
