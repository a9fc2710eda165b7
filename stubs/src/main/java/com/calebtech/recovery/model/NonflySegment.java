// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

public class NonflySegment extends Segment {
	private Nonfly nonfly;
	private String nonflyID;

	public Nonfly getNonfly() { return nonfly; }
	public void setNonfly(Nonfly v) { nonfly = v; }
	public String getNonflyID() { return nonflyID; }
	public void setNonflyID(String v) { nonflyID = v; }
}
