// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Duties implements java.io.Serializable {
	private final List<Duty> items = new ArrayList<>();

	public void addDuty(Duty v) { items.add(v); }
	public Duty[] getDuty() { return items.toArray(new Duty[0]); }
	public void setDuty(Duty[] a) { items.clear(); if (a != null) items.addAll(Arrays.asList(a)); }
	public Duty getDuty(int i) { return items.get(i); }
	public int getDutyCount() { return items.size(); }
}
