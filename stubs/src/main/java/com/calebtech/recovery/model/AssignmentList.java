// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AssignmentList implements java.io.Serializable {
	private final List<Assignment> items = new ArrayList<>();

	public void addAssignment(Assignment v) { items.add(v); }
	public Assignment[] getAssignment() { return items.toArray(new Assignment[0]); }
	public void setAssignment(Assignment[] a) { items.clear(); if (a != null) items.addAll(Arrays.asList(a)); }
}
