// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

public class Crew extends TopLevelObject {
	private String crewID;
	private String employeeID;
	private String name;

	public String getCrewID() { return crewID; }
	public void setCrewID(String v) { crewID = v; }
	public String getEmployeeID() { return employeeID; }
	public void setEmployeeID(String v) { employeeID = v; }
	public String getName() { return name; }
	public void setName(String v) { name = v; }
}
