// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

import java.io.Serializable;

public class ProfileRequirementProblemToFix implements Serializable {
	private ProfileRequirementProblem profileRequirementProblem;

	public ProfileRequirementProblem getProfileRequirementProblem() { return profileRequirementProblem; }
	public void setProfileRequirementProblem(ProfileRequirementProblem profileRequirementProblem) { this.profileRequirementProblem = profileRequirementProblem; }
}
