// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

import java.util.ArrayList;
import java.util.List;

public class AirportCriteriaQuery extends Query {
	private List<String> codes = new ArrayList<>();

	public void addCode(String x) { codes.add(x); }
	public String[] getCode() { return codes.toArray(new String[0]); }
}
