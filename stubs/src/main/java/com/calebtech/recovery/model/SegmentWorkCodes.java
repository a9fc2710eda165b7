// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SegmentWorkCodes implements java.io.Serializable {
	private final List<SegmentWorkCode> items = new ArrayList<>();

	public void addSegmentWorkCode(SegmentWorkCode v) { items.add(v); }
	public SegmentWorkCode[] getSegmentWorkCode() { return items.toArray(new SegmentWorkCode[0]); }
	public void setSegmentWorkCode(SegmentWorkCode[] a) { items.clear(); if (a != null) items.addAll(Arrays.asList(a)); }
}
