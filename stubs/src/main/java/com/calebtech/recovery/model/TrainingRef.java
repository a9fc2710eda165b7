// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

public class TrainingRef implements java.io.Serializable {
	private Object training;
	private String trainingID;

	public Object getTraining() { return training; }
	public void setTraining(Object v) { training = v; }
	public String getTrainingID() { return trainingID; }
	public void setTrainingID(String v) { trainingID = v; }
}
