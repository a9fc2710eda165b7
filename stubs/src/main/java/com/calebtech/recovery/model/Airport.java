// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

public class Airport extends TopLevelObject {
	private String airportID;
	private String code;

	public String getAirportID() { return airportID; }
	public void setAirportID(String v) { airportID = v; }
	public String getCode() { return code; }
	public void setCode(String v) { code = v; }
}
