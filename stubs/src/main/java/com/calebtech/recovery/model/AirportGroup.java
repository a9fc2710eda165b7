// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

public class AirportGroup extends TopLevelObject {
	private String airportGroupID;

	public String getAirportGroupID() { return airportGroupID; }
	public void setAirportGroupID(String v) { airportGroupID = v; }
}
