// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

public class OvercoveredFlightProblemToFixList implements Serializable {
	private List<OvercoveredFlightProblemToFix> items = new ArrayList<>();

	public void addOvercoveredFlightProblemToFix(OvercoveredFlightProblemToFix x) { items.add(x); }
	public OvercoveredFlightProblemToFix getOvercoveredFlightProblemToFix(int i) { return items.get(i); }
	public OvercoveredFlightProblemToFix[] getOvercoveredFlightProblemToFix() { return items.toArray(new OvercoveredFlightProblemToFix[0]); }
	public void setOvercoveredFlightProblemToFix(OvercoveredFlightProblemToFix[] a) { items = new ArrayList<>(Arrays.asList(a)); }
	public Enumeration<OvercoveredFlightProblemToFix> enumerateOvercoveredFlightProblemToFix() { return Collections.enumeration(items); }
}
