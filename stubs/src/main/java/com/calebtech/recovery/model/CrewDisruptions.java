// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

import java.io.Serializable;

public class CrewDisruptions implements Serializable {
	private FlightDiversionList flightDiversionList;
	private RemoveStationOvernightList removeStationOvernightList;
	private UnavailableCrewList unavailableCrewList;

	public FlightDiversionList getFlightDiversionList() { return flightDiversionList; }
	public void setFlightDiversionList(FlightDiversionList flightDiversionList) { this.flightDiversionList = flightDiversionList; }
	public RemoveStationOvernightList getRemoveStationOvernightList() { return removeStationOvernightList; }
	public void setRemoveStationOvernightList(RemoveStationOvernightList removeStationOvernightList) { this.removeStationOvernightList = removeStationOvernightList; }
	public UnavailableCrewList getUnavailableCrewList() { return unavailableCrewList; }
	public void setUnavailableCrewList(UnavailableCrewList unavailableCrewList) { this.unavailableCrewList = unavailableCrewList; }
}
