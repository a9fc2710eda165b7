// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

import java.io.Serializable;

public class FlightDiversion implements Serializable {
	private Object flight;
	private String flightID;
	private Object newDestAirport;
	private String newDestAirportID;
	private ContinuationFlightList continuationFlights;

	public ContinuationFlightList getContinuationFlights() { return continuationFlights; }
	public void setContinuationFlights(ContinuationFlightList continuationFlights) { this.continuationFlights = continuationFlights; }
	public Object getFlight() { return flight; }
	public void setFlight(Object flight) { this.flight = flight; }
	public String getFlightID() { return flightID; }
	public void setFlightID(String flightID) { this.flightID = flightID; }
	public Object getNewDestAirport() { return newDestAirport; }
	public void setNewDestAirport(Object newDestAirport) { this.newDestAirport = newDestAirport; }
	public String getNewDestAirportID() { return newDestAirportID; }
	public void setNewDestAirportID(String newDestAirportID) { this.newDestAirportID = newDestAirportID; }
}
