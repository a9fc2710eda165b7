// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

import java.io.Serializable;

public class ConnectionTime implements Serializable {
	private AirportRef airportRef;

	public AirportRef getAirportRef() { return airportRef; }
	public void setAirportRef(AirportRef airportRef) { this.airportRef = airportRef; }
}
