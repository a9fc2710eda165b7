// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

import java.io.Serializable;

public class FlightAddition implements Serializable {
	private Object aircraft;
	private String aircraftID;
	private Object destAirport;
	private String destAirportID;
	private Object origAirport;
	private String origAirportID;
	private Object subfleet;
	private String subfleetID;

	public Object getAircraft() { return aircraft; }
	public void setAircraft(Object aircraft) { this.aircraft = aircraft; }
	public String getAircraftID() { return aircraftID; }
	public void setAircraftID(String aircraftID) { this.aircraftID = aircraftID; }
	public Object getDestAirport() { return destAirport; }
	public void setDestAirport(Object destAirport) { this.destAirport = destAirport; }
	public String getDestAirportID() { return destAirportID; }
	public void setDestAirportID(String destAirportID) { this.destAirportID = destAirportID; }
	public Object getOrigAirport() { return origAirport; }
	public void setOrigAirport(Object origAirport) { this.origAirport = origAirport; }
	public String getOrigAirportID() { return origAirportID; }
	public void setOrigAirportID(String origAirportID) { this.origAirportID = origAirportID; }
	public Object getSubfleet() { return subfleet; }
	public void setSubfleet(Object subfleet) { this.subfleet = subfleet; }
	public String getSubfleetID() { return subfleetID; }
	public void setSubfleetID(String subfleetID) { this.subfleetID = subfleetID; }
}
