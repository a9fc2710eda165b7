// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

public class CrewMoniker extends Moniker {
	private String employeeID;

	public String getEmployeeID() { return employeeID; }
	public void setEmployeeID(String v) { employeeID = v; }
}
