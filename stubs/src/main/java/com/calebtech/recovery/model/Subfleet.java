// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

public class Subfleet extends TopLevelObject {
	private String subfleetID;
	private String code;
	private Object fleet;
	private String fleetID;

	public String getSubfleetID() { return subfleetID; }
	public void setSubfleetID(String v) { subfleetID = v; }
	public String getCode() { return code; }
	public void setCode(String v) { code = v; }
	public Object getFleet() { return fleet; }
	public void setFleet(Object v) { fleet = v; }
	public String getFleetID() { return fleetID; }
	public void setFleetID(String v) { fleetID = v; }
}
