// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

import java.io.Serializable;

public class CrewLegalityWarningToFix implements Serializable {
	private CrewLegalityWarning crewLegalityWarning;

	public CrewLegalityWarning getCrewLegalityWarning() { return crewLegalityWarning; }
	public void setCrewLegalityWarning(CrewLegalityWarning crewLegalityWarning) { this.crewLegalityWarning = crewLegalityWarning; }
}
