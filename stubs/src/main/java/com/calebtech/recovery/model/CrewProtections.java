// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

import java.io.Serializable;

public class CrewProtections implements Serializable {
	private ProtectedAirportList protectedAirportList;
	private CrewRefList protectedCrewList;
	private FlightRefList protectedDeadheadFlightList;
	private FlightRefList protectedFlightList;
	private PairingRefList protectedPairingList;

	public ProtectedAirportList getProtectedAirportList() { return protectedAirportList; }
	public void setProtectedAirportList(ProtectedAirportList protectedAirportList) { this.protectedAirportList = protectedAirportList; }
	public CrewRefList getProtectedCrewList() { return protectedCrewList; }
	public void setProtectedCrewList(CrewRefList protectedCrewList) { this.protectedCrewList = protectedCrewList; }
	public FlightRefList getProtectedDeadheadFlightList() { return protectedDeadheadFlightList; }
	public void setProtectedDeadheadFlightList(FlightRefList protectedDeadheadFlightList) { this.protectedDeadheadFlightList = protectedDeadheadFlightList; }
	public FlightRefList getProtectedFlightList() { return protectedFlightList; }
	public void setProtectedFlightList(FlightRefList protectedFlightList) { this.protectedFlightList = protectedFlightList; }
	public PairingRefList getProtectedPairingList() { return protectedPairingList; }
	public void setProtectedPairingList(PairingRefList protectedPairingList) { this.protectedPairingList = protectedPairingList; }
}
