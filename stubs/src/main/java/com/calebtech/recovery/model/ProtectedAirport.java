// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

import java.io.Serializable;

public class ProtectedAirport implements Serializable {
	private Object airport;
	private String airportID;

	public Object getAirport() { return airport; }
	public void setAirport(Object airport) { this.airport = airport; }
	public String getAirportID() { return airportID; }
	public void setAirportID(String airportID) { this.airportID = airportID; }
}
