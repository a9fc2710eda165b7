// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

public class Training extends TopLevelObject {
	private String trainingID;
	private String name;

	public String getTrainingID() { return trainingID; }
	public void setTrainingID(String v) { trainingID = v; }
	public String getName() { return name; }
	public void setName(String v) { name = v; }
}
