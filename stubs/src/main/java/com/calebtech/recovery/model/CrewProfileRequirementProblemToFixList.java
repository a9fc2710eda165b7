// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

public class CrewProfileRequirementProblemToFixList implements Serializable {
	private List<CrewProfileRequirementProblemToFix> items = new ArrayList<>();

	public void addCrewProfileRequirementProblemToFix(CrewProfileRequirementProblemToFix x) { items.add(x); }
	public CrewProfileRequirementProblemToFix getCrewProfileRequirementProblemToFix(int i) { return items.get(i); }
	public CrewProfileRequirementProblemToFix[] getCrewProfileRequirementProblemToFix() { return items.toArray(new CrewProfileRequirementProblemToFix[0]); }
	public void setCrewProfileRequirementProblemToFix(CrewProfileRequirementProblemToFix[] a) { items = new ArrayList<>(Arrays.asList(a)); }
	public Enumeration<CrewProfileRequirementProblemToFix> enumerateCrewProfileRequirementProblemToFix() { return Collections.enumeration(items); }
}
