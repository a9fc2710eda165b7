// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

public class UncoveredFlightProblemToFixList implements Serializable {
	private List<UncoveredFlightProblemToFix> items = new ArrayList<>();

	public void addUncoveredFlightProblemToFix(UncoveredFlightProblemToFix x) { items.add(x); }
	public UncoveredFlightProblemToFix getUncoveredFlightProblemToFix(int i) { return items.get(i); }
	public UncoveredFlightProblemToFix[] getUncoveredFlightProblemToFix() { return items.toArray(new UncoveredFlightProblemToFix[0]); }
	public void setUncoveredFlightProblemToFix(UncoveredFlightProblemToFix[] a) { items = new ArrayList<>(Arrays.asList(a)); }
	public Enumeration<UncoveredFlightProblemToFix> enumerateUncoveredFlightProblemToFix() { return Collections.enumeration(items); }
}
