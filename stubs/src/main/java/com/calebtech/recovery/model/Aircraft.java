// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

public class Aircraft extends TopLevelObject {
	private String aircraftID;
	private String tail;
	private Object subfleet;
	private String subfleetID;

	public String getAircraftID() { return aircraftID; }
	public void setAircraftID(String v) { aircraftID = v; }
	public String getTail() { return tail; }
	public void setTail(String v) { tail = v; }
	public Object getSubfleet() { return subfleet; }
	public void setSubfleet(Object v) { subfleet = v; }
	public String getSubfleetID() { return subfleetID; }
	public void setSubfleetID(String v) { subfleetID = v; }
}
