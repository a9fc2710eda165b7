// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

public class Segments implements java.io.Serializable {
	private final List<SegmentsItem> items = new ArrayList<>();

	public void addSegmentsItem(SegmentsItem v) { items.add(v); }
	public SegmentsItem[] getSegmentsItem() { return items.toArray(new SegmentsItem[0]); }
	public void setSegmentsItem(SegmentsItem[] a) { items.clear(); if (a != null) items.addAll(Arrays.asList(a)); }
	public SegmentsItem getSegmentsItem(int i) { return items.get(i); }
	public int getSegmentsItemCount() { return items.size(); }
	public Enumeration<SegmentsItem> enumerateSegmentsItem() { return Collections.enumeration(items); }
}
