// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

public class NonflyRef implements java.io.Serializable {
	private Object nonfly;
	private String nonflyID;

	public Object getNonfly() { return nonfly; }
	public void setNonfly(Object v) { nonfly = v; }
	public String getNonflyID() { return nonflyID; }
	public void setNonflyID(String v) { nonflyID = v; }
}
