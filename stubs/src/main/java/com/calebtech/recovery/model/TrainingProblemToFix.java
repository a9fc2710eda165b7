// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

import java.io.Serializable;

public class TrainingProblemToFix implements Serializable {
	private TrainingProblem trainingProblem;

	public TrainingProblem getTrainingProblem() { return trainingProblem; }
	public void setTrainingProblem(TrainingProblem trainingProblem) { this.trainingProblem = trainingProblem; }
}
