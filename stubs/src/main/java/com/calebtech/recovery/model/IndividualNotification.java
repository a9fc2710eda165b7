// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

import java.io.Serializable;

public class IndividualNotification implements Serializable {
	private Object crew;
	private String crewID;

	public Object getCrew() { return crew; }
	public void setCrew(Object crew) { this.crew = crew; }
	public String getCrewID() { return crewID; }
	public void setCrewID(String crewID) { this.crewID = crewID; }
}
