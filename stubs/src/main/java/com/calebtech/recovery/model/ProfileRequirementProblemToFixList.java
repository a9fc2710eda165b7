// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

public class ProfileRequirementProblemToFixList implements Serializable {
	private List<ProfileRequirementProblemToFix> items = new ArrayList<>();

	public void addProfileRequirementProblemToFix(ProfileRequirementProblemToFix x) { items.add(x); }
	public ProfileRequirementProblemToFix getProfileRequirementProblemToFix(int i) { return items.get(i); }
	public ProfileRequirementProblemToFix[] getProfileRequirementProblemToFix() { return items.toArray(new ProfileRequirementProblemToFix[0]); }
	public void setProfileRequirementProblemToFix(ProfileRequirementProblemToFix[] a) { items = new ArrayList<>(Arrays.asList(a)); }
	public Enumeration<ProfileRequirementProblemToFix> enumerateProfileRequirementProblemToFix() { return Collections.enumeration(items); }
}
