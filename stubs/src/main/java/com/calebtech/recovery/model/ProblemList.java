// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ProblemList implements java.io.Serializable {
	private final List<ProblemListItem> items = new ArrayList<>();

	public void addProblemListItem(ProblemListItem v) { items.add(v); }
	public ProblemListItem[] getProblemListItem() { return items.toArray(new ProblemListItem[0]); }
	public void setProblemListItem(ProblemListItem[] a) { items.clear(); if (a != null) items.addAll(Arrays.asList(a)); }
	public int getProblemListItemCount() { return items.size(); }
}
