// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

public class CrewProfileRequirementProblem extends AbstractCrewProblem {
	private PairingRef pairingRef;
	private FlightRef flightRef;
	private CrewRef crewRef;

	public PairingRef getPairingRef() { return pairingRef; }
	public void setPairingRef(PairingRef v) { pairingRef = v; }
	public FlightRef getFlightRef() { return flightRef; }
	public void setFlightRef(FlightRef v) { flightRef = v; }
	public CrewRef getCrewRef() { return crewRef; }
	public void setCrewRef(CrewRef v) { crewRef = v; }
}
