// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

import java.io.Serializable;

public class AircraftQueryResultItem implements Serializable {
	private Object aircraft;

	public Object getAircraft() { return aircraft; }
	public void setAircraft(Object aircraft) { this.aircraft = aircraft; }
}
