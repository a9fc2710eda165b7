// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

public class AirportGroupRelationship extends TopLevelObject {
	private String airportGroupRelationshipID;

	public String getAirportGroupRelationshipID() { return airportGroupRelationshipID; }
	public void setAirportGroupRelationshipID(String v) { airportGroupRelationshipID = v; }
}
