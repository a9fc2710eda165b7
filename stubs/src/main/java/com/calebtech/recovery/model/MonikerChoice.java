// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

public class MonikerChoice implements java.io.Serializable {
	private AircraftMoniker aircraftMoniker;
	private AirportMoniker airportMoniker;
	private CrewMoniker crewMoniker;
	private CrewBaseMoniker crewBaseMoniker;
	private FleetMoniker fleetMoniker;
	private FlightMoniker flightMoniker;
	private NonflyMoniker nonflyMoniker;
	private OfflineTransportationMoniker offlineTransportationMoniker;
	private PairingMoniker pairingMoniker;
	private PositionMoniker positionMoniker;
	private SubfleetMoniker subfleetMoniker;
	private TrainingMoniker trainingMoniker;

	public AircraftMoniker getAircraftMoniker() { return aircraftMoniker; }
	public void setAircraftMoniker(AircraftMoniker v) { aircraftMoniker = v; }
	public AirportMoniker getAirportMoniker() { return airportMoniker; }
	public void setAirportMoniker(AirportMoniker v) { airportMoniker = v; }
	public CrewMoniker getCrewMoniker() { return crewMoniker; }
	public void setCrewMoniker(CrewMoniker v) { crewMoniker = v; }
	public CrewBaseMoniker getCrewBaseMoniker() { return crewBaseMoniker; }
	public void setCrewBaseMoniker(CrewBaseMoniker v) { crewBaseMoniker = v; }
	public FleetMoniker getFleetMoniker() { return fleetMoniker; }
	public void setFleetMoniker(FleetMoniker v) { fleetMoniker = v; }
	public FlightMoniker getFlightMoniker() { return flightMoniker; }
	public void setFlightMoniker(FlightMoniker v) { flightMoniker = v; }
	public NonflyMoniker getNonflyMoniker() { return nonflyMoniker; }
	public void setNonflyMoniker(NonflyMoniker v) { nonflyMoniker = v; }
	public OfflineTransportationMoniker getOfflineTransportationMoniker() { return offlineTransportationMoniker; }
	public void setOfflineTransportationMoniker(OfflineTransportationMoniker v) { offlineTransportationMoniker = v; }
	public PairingMoniker getPairingMoniker() { return pairingMoniker; }
	public void setPairingMoniker(PairingMoniker v) { pairingMoniker = v; }
	public PositionMoniker getPositionMoniker() { return positionMoniker; }
	public void setPositionMoniker(PositionMoniker v) { positionMoniker = v; }
	public SubfleetMoniker getSubfleetMoniker() { return subfleetMoniker; }
	public void setSubfleetMoniker(SubfleetMoniker v) { subfleetMoniker = v; }
	public TrainingMoniker getTrainingMoniker() { return trainingMoniker; }
	public void setTrainingMoniker(TrainingMoniker v) { trainingMoniker = v; }
}
