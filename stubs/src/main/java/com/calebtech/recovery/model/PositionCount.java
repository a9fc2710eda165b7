// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

public class PositionCount implements java.io.Serializable {
	private int count;
	private Object position;
	private String positionID;

	public int getCount() { return count; }
	public void setCount(int v) { count = v; }
	public Object getPosition() { return position; }
	public void setPosition(Object v) { position = v; }
	public String getPositionID() { return positionID; }
	public void setPositionID(String v) { positionID = v; }
}
