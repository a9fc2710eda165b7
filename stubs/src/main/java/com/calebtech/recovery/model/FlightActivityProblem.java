// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

public class FlightActivityProblem extends AbstractCrewProblem {
	private FlightRef flightRef;

	public FlightRef getFlightRef() { return flightRef; }
	public void setFlightRef(FlightRef v) { flightRef = v; }
}
