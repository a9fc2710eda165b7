// Stand-in for outside code (recovery infrastructure): a small working replacement written for this project.
package com.calebtech.recovery.appsvc.solution;

import java.io.Serializable;

/** A solution the solver produced for a job, known to the client by its ID. */
public class ProxySolution implements Serializable {

	private final String id;

	public ProxySolution(String id) {
		this.id = id;
	}

	public String getID() {
		return id;
	}
}
