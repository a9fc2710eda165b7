// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

public class TrainingProblem extends AbstractCrewProblem {
	private CrewRef crewRef;
	private FlightRef flightRef;
	private PairingRef pairingRef;
	private TrainingRef trainingRef;

	public CrewRef getCrewRef() { return crewRef; }
	public void setCrewRef(CrewRef v) { crewRef = v; }
	public FlightRef getFlightRef() { return flightRef; }
	public void setFlightRef(FlightRef v) { flightRef = v; }
	public PairingRef getPairingRef() { return pairingRef; }
	public void setPairingRef(PairingRef v) { pairingRef = v; }
	public TrainingRef getTrainingRef() { return trainingRef; }
	public void setTrainingRef(TrainingRef v) { trainingRef = v; }
}
