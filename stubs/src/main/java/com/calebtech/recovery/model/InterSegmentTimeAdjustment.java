// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

import java.io.Serializable;

public class InterSegmentTimeAdjustment implements Serializable {
	private Object flight;
	private String flightID;
	private int minutes;

	public int getMinutes() { return minutes; }
	public void setMinutes(int minutes) { this.minutes = minutes; }
	public Object getFlight() { return flight; }
	public void setFlight(Object flight) { this.flight = flight; }
	public String getFlightID() { return flightID; }
	public void setFlightID(String flightID) { this.flightID = flightID; }
}
