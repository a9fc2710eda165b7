// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

public class ProblemPositionCountList implements java.io.Serializable {
	private final List<ProblemPositionCount> items = new ArrayList<>();

	public void addPositionCount(ProblemPositionCount v) { items.add(v); }
	public ProblemPositionCount[] getPositionCount() { return items.toArray(new ProblemPositionCount[0]); }
	public void setPositionCount(ProblemPositionCount[] a) { items.clear(); if (a != null) items.addAll(Arrays.asList(a)); }
	public Enumeration<ProblemPositionCount> enumeratePositionCount() { return Collections.enumeration(items); }
}
