// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

import java.io.Serializable;

public class UncoveredFlightProblemToFix implements Serializable {
	private UncoveredFlightProblem uncoveredFlightProblem;

	public UncoveredFlightProblem getUncoveredFlightProblem() { return uncoveredFlightProblem; }
	public void setUncoveredFlightProblem(UncoveredFlightProblem uncoveredFlightProblem) { this.uncoveredFlightProblem = uncoveredFlightProblem; }
}
