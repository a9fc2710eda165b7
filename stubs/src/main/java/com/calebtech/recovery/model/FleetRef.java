// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

public class FleetRef implements java.io.Serializable {
	private Object fleet;
	private String fleetID;

	public Object getFleet() { return fleet; }
	public void setFleet(Object v) { fleet = v; }
	public String getFleetID() { return fleetID; }
	public void setFleetID(String v) { fleetID = v; }
}
