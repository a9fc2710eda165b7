// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

public class PositionRefList implements java.io.Serializable {
	private final List<PositionRef> items = new ArrayList<>();

	public void addPositionRef(PositionRef v) { items.add(v); }
	public PositionRef[] getPositionRef() { return items.toArray(new PositionRef[0]); }
	public void setPositionRef(PositionRef[] a) { items.clear(); if (a != null) items.addAll(Arrays.asList(a)); }
	public Enumeration<PositionRef> enumeratePositionRef() { return Collections.enumeration(items); }
}
