// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

import java.io.Serializable;

public class CrewQueryResultItem implements Serializable {
	private Object crew;

	public Object getCrew() { return crew; }
	public void setCrew(Object crew) { this.crew = crew; }
}
