// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

import java.io.Serializable;

public class FlightQueryResultItem implements Serializable {
	private Object flight;

	public Object getFlight() { return flight; }
	public void setFlight(Object flight) { this.flight = flight; }
}
