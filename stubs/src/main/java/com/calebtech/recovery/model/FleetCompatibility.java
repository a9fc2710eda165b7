// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

public class FleetCompatibility extends TopLevelObject {
	private String fleetCompatibilityID;

	public String getFleetCompatibilityID() { return fleetCompatibilityID; }
	public void setFleetCompatibilityID(String v) { fleetCompatibilityID = v; }
}
