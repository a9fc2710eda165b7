// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

import java.io.Serializable;

public class OpsSolutionRequest implements Serializable {
	private String description;

	public String getDescription() { return description; }
	public void setDescription(String description) { this.description = description; }
}
