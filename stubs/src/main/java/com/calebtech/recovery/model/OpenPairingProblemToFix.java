// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

import java.io.Serializable;

public class OpenPairingProblemToFix implements Serializable {
	private OpenPairingProblem openPairingProblem;

	public OpenPairingProblem getOpenPairingProblem() { return openPairingProblem; }
	public void setOpenPairingProblem(OpenPairingProblem openPairingProblem) { this.openPairingProblem = openPairingProblem; }
}
