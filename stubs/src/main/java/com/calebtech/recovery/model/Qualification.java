// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

public class Qualification extends TopLevelObject {
	private String qualificationID;

	public String getQualificationID() { return qualificationID; }
	public void setQualificationID(String v) { qualificationID = v; }
}
