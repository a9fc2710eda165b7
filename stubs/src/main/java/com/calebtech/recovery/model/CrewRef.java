// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

public class CrewRef implements java.io.Serializable {
	private Object crew;
	private String crewID;

	public Object getCrew() { return crew; }
	public void setCrew(Object v) { crew = v; }
	public String getCrewID() { return crewID; }
	public void setCrewID(String v) { crewID = v; }
}
