// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

import java.io.Serializable;

public class CrewProfileRequirementProblemToFix implements Serializable {
	private CrewProfileRequirementProblem crewProfileRequirementProblem;

	public CrewProfileRequirementProblem getCrewProfileRequirementProblem() { return crewProfileRequirementProblem; }
	public void setCrewProfileRequirementProblem(CrewProfileRequirementProblem crewProfileRequirementProblem) { this.crewProfileRequirementProblem = crewProfileRequirementProblem; }
}
