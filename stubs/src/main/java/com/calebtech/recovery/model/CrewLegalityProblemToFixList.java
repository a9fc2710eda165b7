// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

public class CrewLegalityProblemToFixList implements Serializable {
	private List<CrewLegalityProblemToFix> items = new ArrayList<>();

	public void addCrewLegalityProblemToFix(CrewLegalityProblemToFix x) { items.add(x); }
	public CrewLegalityProblemToFix getCrewLegalityProblemToFix(int i) { return items.get(i); }
	public CrewLegalityProblemToFix[] getCrewLegalityProblemToFix() { return items.toArray(new CrewLegalityProblemToFix[0]); }
	public void setCrewLegalityProblemToFix(CrewLegalityProblemToFix[] a) { items = new ArrayList<>(Arrays.asList(a)); }
	public Enumeration<CrewLegalityProblemToFix> enumerateCrewLegalityProblemToFix() { return Collections.enumeration(items); }
	public int getCrewLegalityProblemToFixCount() { return items.size(); }
	public boolean removeCrewLegalityProblemToFix(CrewLegalityProblemToFix x) { return items.remove(x); }
}
