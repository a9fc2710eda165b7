// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

public class AircraftMoniker extends Moniker {
	private String tail;

	public String getTail() { return tail; }
	public void setTail(String v) { tail = v; }
}
