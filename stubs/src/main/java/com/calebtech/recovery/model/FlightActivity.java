// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

public class FlightActivity extends TopLevelObject {
	private String flightActivityID;

	public String getFlightActivityID() { return flightActivityID; }
	public void setFlightActivityID(String v) { flightActivityID = v; }
}
