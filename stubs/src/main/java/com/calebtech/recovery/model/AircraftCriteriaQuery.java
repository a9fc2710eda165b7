// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

import java.util.ArrayList;
import java.util.List;

public class AircraftCriteriaQuery extends Query {
	private List<String> tails = new ArrayList<>();

	public void addTail(String x) { tails.add(x); }
	public String[] getTail() { return tails.toArray(new String[0]); }
}
