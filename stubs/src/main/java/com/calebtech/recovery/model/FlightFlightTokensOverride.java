// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

import java.io.Serializable;

public class FlightFlightTokensOverride implements Serializable {
	private Object flight;
	private String flightID;

	public Object getFlight() { return flight; }
	public void setFlight(Object flight) { this.flight = flight; }
	public String getFlightID() { return flightID; }
	public void setFlightID(String flightID) { this.flightID = flightID; }
}
