// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

public class ProfileRequirement implements java.io.Serializable {
	private Object subfleet;
	private String subfleetID;
	private PositionRefList positions;

	public Object getSubfleet() { return subfleet; }
	public void setSubfleet(Object v) { subfleet = v; }
	public String getSubfleetID() { return subfleetID; }
	public void setSubfleetID(String v) { subfleetID = v; }
	public PositionRefList getPositions() { return positions; }
	public void setPositions(PositionRefList v) { positions = v; }
}
