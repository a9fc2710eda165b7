// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

public class TrainingMoniker extends Moniker {
	private String name;

	public String getName() { return name; }
	public void setName(String v) { name = v; }
}
