// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

public class Maintenance extends TopLevelObject {
	private String maintenanceID;

	public String getMaintenanceID() { return maintenanceID; }
	public void setMaintenanceID(String v) { maintenanceID = v; }
}
