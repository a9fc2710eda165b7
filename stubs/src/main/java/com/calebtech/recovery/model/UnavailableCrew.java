// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

import java.io.Serializable;

public class UnavailableCrew implements Serializable {
	private Object crew;
	private String crewID;
	private Object flight;
	private String flightID;

	public Object getCrew() { return crew; }
	public void setCrew(Object crew) { this.crew = crew; }
	public String getCrewID() { return crewID; }
	public void setCrewID(String crewID) { this.crewID = crewID; }
	public Object getFlight() { return flight; }
	public void setFlight(Object flight) { this.flight = flight; }
	public String getFlightID() { return flightID; }
	public void setFlightID(String flightID) { this.flightID = flightID; }
}
