// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

import java.io.Serializable;

public class PairingDiscontinuityProblemToFix implements Serializable {
	private PairingDiscontinuityProblem pairingDiscontinuityProblem;

	public PairingDiscontinuityProblem getPairingDiscontinuityProblem() { return pairingDiscontinuityProblem; }
	public void setPairingDiscontinuityProblem(PairingDiscontinuityProblem pairingDiscontinuityProblem) { this.pairingDiscontinuityProblem = pairingDiscontinuityProblem; }
}
