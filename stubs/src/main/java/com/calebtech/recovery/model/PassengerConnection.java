// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

public class PassengerConnection extends TopLevelObject {
	private String passengerConnectionID;

	public String getPassengerConnectionID() { return passengerConnectionID; }
	public void setPassengerConnectionID(String v) { passengerConnectionID = v; }
}
