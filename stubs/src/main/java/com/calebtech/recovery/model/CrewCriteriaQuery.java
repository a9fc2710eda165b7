// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

import java.util.ArrayList;
import java.util.List;

public class CrewCriteriaQuery extends Query {
	private List<String> employeeIDs = new ArrayList<>();

	public void addEmployeeID(String x) { employeeIDs.add(x); }
	public String[] getEmployeeID() { return employeeIDs.toArray(new String[0]); }
}
