// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

import java.io.Serializable;

public class CrewLegalityProblemToFix implements Serializable {
	private CrewLegalityProblem crewLegalityProblem;

	public CrewLegalityProblem getCrewLegalityProblem() { return crewLegalityProblem; }
	public void setCrewLegalityProblem(CrewLegalityProblem crewLegalityProblem) { this.crewLegalityProblem = crewLegalityProblem; }
}
