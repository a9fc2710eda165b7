// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

public class FlightRef implements java.io.Serializable {
	private Object flight;
	private String flightID;

	public Object getFlight() { return flight; }
	public void setFlight(Object v) { flight = v; }
	public String getFlightID() { return flightID; }
	public void setFlightID(String v) { flightID = v; }
}
