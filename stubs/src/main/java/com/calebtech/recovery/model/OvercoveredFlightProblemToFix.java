// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

import java.io.Serializable;

public class OvercoveredFlightProblemToFix implements Serializable {
	private OvercoveredFlightProblem overcoveredFlightProblem;

	public OvercoveredFlightProblem getOvercoveredFlightProblem() { return overcoveredFlightProblem; }
	public void setOvercoveredFlightProblem(OvercoveredFlightProblem overcoveredFlightProblem) { this.overcoveredFlightProblem = overcoveredFlightProblem; }
}
