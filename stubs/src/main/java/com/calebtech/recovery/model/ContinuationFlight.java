// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

import java.io.Serializable;

public class ContinuationFlight implements Serializable {
	private Object destAirport;
	private String destAirportID;
	private Object origAirport;
	private String origAirportID;

	public Object getDestAirport() { return destAirport; }
	public void setDestAirport(Object destAirport) { this.destAirport = destAirport; }
	public String getDestAirportID() { return destAirportID; }
	public void setDestAirportID(String destAirportID) { this.destAirportID = destAirportID; }
	public Object getOrigAirport() { return origAirport; }
	public void setOrigAirport(Object origAirport) { this.origAirport = origAirport; }
	public String getOrigAirportID() { return origAirportID; }
	public void setOrigAirportID(String origAirportID) { this.origAirportID = origAirportID; }
}
