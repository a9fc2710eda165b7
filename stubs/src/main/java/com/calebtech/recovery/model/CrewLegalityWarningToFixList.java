// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

public class CrewLegalityWarningToFixList implements Serializable {
	private List<CrewLegalityWarningToFix> items = new ArrayList<>();

	public void addCrewLegalityWarningToFix(CrewLegalityWarningToFix x) { items.add(x); }
	public CrewLegalityWarningToFix getCrewLegalityWarningToFix(int i) { return items.get(i); }
	public CrewLegalityWarningToFix[] getCrewLegalityWarningToFix() { return items.toArray(new CrewLegalityWarningToFix[0]); }
	public void setCrewLegalityWarningToFix(CrewLegalityWarningToFix[] a) { items = new ArrayList<>(Arrays.asList(a)); }
	public Enumeration<CrewLegalityWarningToFix> enumerateCrewLegalityWarningToFix() { return Collections.enumeration(items); }
}
