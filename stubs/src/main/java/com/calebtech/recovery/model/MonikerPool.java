// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MonikerPool implements java.io.Serializable {
	private final List<MonikerChoice> items = new ArrayList<>();

	public void addMonikerChoice(MonikerChoice v) { items.add(v); }
	public MonikerChoice[] getMonikerChoice() { return items.toArray(new MonikerChoice[0]); }
	public void setMonikerChoice(MonikerChoice[] a) { items.clear(); if (a != null) items.addAll(Arrays.asList(a)); }
}
