// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

public class AirportRef implements java.io.Serializable {
	private Object airport;
	private String airportID;

	public Object getAirport() { return airport; }
	public void setAirport(Object v) { airport = v; }
	public String getAirportID() { return airportID; }
	public void setAirportID(String v) { airportID = v; }
}
