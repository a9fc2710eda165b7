// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

public class Fleet extends TopLevelObject {
	private String fleetID;
	private String crewFleetName;
	private String opsFleetName;

	public String getFleetID() { return fleetID; }
	public void setFleetID(String v) { fleetID = v; }
	public String getCrewFleetName() { return crewFleetName; }
	public void setCrewFleetName(String v) { crewFleetName = v; }
	public String getOpsFleetName() { return opsFleetName; }
	public void setOpsFleetName(String v) { opsFleetName = v; }
}
