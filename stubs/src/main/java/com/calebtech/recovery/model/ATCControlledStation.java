// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

public class ATCControlledStation extends TopLevelObject {
	private String ATCControlledStationID;

	public String getATCControlledStationID() { return ATCControlledStationID; }
	public void setATCControlledStationID(String v) { ATCControlledStationID = v; }
}
