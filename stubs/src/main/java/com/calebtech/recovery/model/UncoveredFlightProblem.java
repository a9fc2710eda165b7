// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

public class UncoveredFlightProblem extends AbstractCrewProblem {
	private FlightRef flightRef;
	private ProblemPositionCountList positionCounts;

	public FlightRef getFlightRef() { return flightRef; }
	public void setFlightRef(FlightRef v) { flightRef = v; }
	public ProblemPositionCountList getPositionCounts() { return positionCounts; }
	public void setPositionCounts(ProblemPositionCountList v) { positionCounts = v; }
}
