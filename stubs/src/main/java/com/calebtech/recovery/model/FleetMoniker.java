// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

public class FleetMoniker extends Moniker {
	private String crewFleetName;
	private String opsFleetName;

	public String getCrewFleetName() { return crewFleetName; }
	public void setCrewFleetName(String v) { crewFleetName = v; }
	public String getOpsFleetName() { return opsFleetName; }
	public void setOpsFleetName(String v) { opsFleetName = v; }
}
