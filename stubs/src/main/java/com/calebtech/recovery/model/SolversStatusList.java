// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SolversStatusList implements java.io.Serializable {
	private final List<SolverStatus> items = new ArrayList<>();

	public void addSolverStatus(SolverStatus v) { items.add(v); }
	public SolverStatus[] getSolverStatus() { return items.toArray(new SolverStatus[0]); }
	public void setSolverStatus(SolverStatus[] a) { items.clear(); if (a != null) items.addAll(Arrays.asList(a)); }
	public SolverStatus getSolverStatus(int i) { return items.get(i); }
	public int getSolverStatusCount() { return items.size(); }
}
