// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

public class OpenPairingProblem extends AbstractCrewProblem {
	private PairingRef pairingRef;
	private ProblemPositionCountList positionCounts;

	public PairingRef getPairingRef() { return pairingRef; }
	public void setPairingRef(PairingRef v) { pairingRef = v; }
	public ProblemPositionCountList getPositionCounts() { return positionCounts; }
	public void setPositionCounts(ProblemPositionCountList v) { positionCounts = v; }
}
