// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

public class ProblemListItem implements java.io.Serializable {
	private CrewLegalityProblem crewLegalityProblem;
	private CrewLegalityWarning crewLegalityWarning;
	private CrewProfileRequirementProblem crewProfileRequirementProblem;
	private DelayWarning delayWarning;
	private FlightActivityProblem flightActivityWarning;
	private OpenPairingProblem openPairingProblem;
	private OvercoveredFlightProblem overcoveredFlightProblem;
	private PairingDiscontinuityProblem pairingDiscontinuityProblem;
	private PairingMisconnectProblem pairingMisconnectProblem;
	private ProfileRequirementProblem profileRequirementProblem;
	private TrainingProblem trainingProblem;
	private UncoveredFlightProblem uncoveredFlightProblem;
	private AircraftRestrictionProblem aircraftRestrictionProblem;
	private AirportProblem airportProblem;
	private DiscontiguousFlightProblem discontiguousFlightProblem;
	private DivertProblem divertProblem;
	private GroundDelayProgramProblem groundDelayProgramProblem;
	private GroundStopProblem groundStopProblem;
	private HardCurfewProblem hardCurfewProblem;
	private MaintenanceDiscontiguityProblem maintenanceDiscontiguityProblem;
	private MaintenanceOverlapProblem maintenanceOverlapProblem;
	private MarketProblem marketProblem;
	private MinimumTurnTimeProblem minimumTurnTimeProblem;
	private NoAircraftProblem noAircraftProblem;
	private OnNotInProblem onNotInProblem;
	private OutNotOffProblem outNotOffProblem;
	private SoftCurfewProblem softCurfewProblem;
	private SubfleetRangeProblem subfleetRangeProblem;
	private OverdueDepartureWarning overdueDepartureWarning;

	public CrewLegalityProblem getCrewLegalityProblem() { return crewLegalityProblem; }
	public void setCrewLegalityProblem(CrewLegalityProblem v) { crewLegalityProblem = v; }
	public CrewLegalityWarning getCrewLegalityWarning() { return crewLegalityWarning; }
	public void setCrewLegalityWarning(CrewLegalityWarning v) { crewLegalityWarning = v; }
	public CrewProfileRequirementProblem getCrewProfileRequirementProblem() { return crewProfileRequirementProblem; }
	public void setCrewProfileRequirementProblem(CrewProfileRequirementProblem v) { crewProfileRequirementProblem = v; }
	public DelayWarning getDelayWarning() { return delayWarning; }
	public void setDelayWarning(DelayWarning v) { delayWarning = v; }
	public FlightActivityProblem getFlightActivityWarning() { return flightActivityWarning; }
	public void setFlightActivityWarning(FlightActivityProblem v) { flightActivityWarning = v; }
	public OpenPairingProblem getOpenPairingProblem() { return openPairingProblem; }
	public void setOpenPairingProblem(OpenPairingProblem v) { openPairingProblem = v; }
	public OvercoveredFlightProblem getOvercoveredFlightProblem() { return overcoveredFlightProblem; }
	public void setOvercoveredFlightProblem(OvercoveredFlightProblem v) { overcoveredFlightProblem = v; }
	public PairingDiscontinuityProblem getPairingDiscontinuityProblem() { return pairingDiscontinuityProblem; }
	public void setPairingDiscontinuityProblem(PairingDiscontinuityProblem v) { pairingDiscontinuityProblem = v; }
	public PairingMisconnectProblem getPairingMisconnectProblem() { return pairingMisconnectProblem; }
	public void setPairingMisconnectProblem(PairingMisconnectProblem v) { pairingMisconnectProblem = v; }
	public ProfileRequirementProblem getProfileRequirementProblem() { return profileRequirementProblem; }
	public void setProfileRequirementProblem(ProfileRequirementProblem v) { profileRequirementProblem = v; }
	public TrainingProblem getTrainingProblem() { return trainingProblem; }
	public void setTrainingProblem(TrainingProblem v) { trainingProblem = v; }
	public UncoveredFlightProblem getUncoveredFlightProblem() { return uncoveredFlightProblem; }
	public void setUncoveredFlightProblem(UncoveredFlightProblem v) { uncoveredFlightProblem = v; }
	public AircraftRestrictionProblem getAircraftRestrictionProblem() { return aircraftRestrictionProblem; }
	public void setAircraftRestrictionProblem(AircraftRestrictionProblem v) { aircraftRestrictionProblem = v; }
	public AirportProblem getAirportProblem() { return airportProblem; }
	public void setAirportProblem(AirportProblem v) { airportProblem = v; }
	public DiscontiguousFlightProblem getDiscontiguousFlightProblem() { return discontiguousFlightProblem; }
	public void setDiscontiguousFlightProblem(DiscontiguousFlightProblem v) { discontiguousFlightProblem = v; }
	public DivertProblem getDivertProblem() { return divertProblem; }
	public void setDivertProblem(DivertProblem v) { divertProblem = v; }
	public GroundDelayProgramProblem getGroundDelayProgramProblem() { return groundDelayProgramProblem; }
	public void setGroundDelayProgramProblem(GroundDelayProgramProblem v) { groundDelayProgramProblem = v; }
	public GroundStopProblem getGroundStopProblem() { return groundStopProblem; }
	public void setGroundStopProblem(GroundStopProblem v) { groundStopProblem = v; }
	public HardCurfewProblem getHardCurfewProblem() { return hardCurfewProblem; }
	public void setHardCurfewProblem(HardCurfewProblem v) { hardCurfewProblem = v; }
	public MaintenanceDiscontiguityProblem getMaintenanceDiscontiguityProblem() { return maintenanceDiscontiguityProblem; }
	public void setMaintenanceDiscontiguityProblem(MaintenanceDiscontiguityProblem v) { maintenanceDiscontiguityProblem = v; }
	public MaintenanceOverlapProblem getMaintenanceOverlapProblem() { return maintenanceOverlapProblem; }
	public void setMaintenanceOverlapProblem(MaintenanceOverlapProblem v) { maintenanceOverlapProblem = v; }
	public MarketProblem getMarketProblem() { return marketProblem; }
	public void setMarketProblem(MarketProblem v) { marketProblem = v; }
	public MinimumTurnTimeProblem getMinimumTurnTimeProblem() { return minimumTurnTimeProblem; }
	public void setMinimumTurnTimeProblem(MinimumTurnTimeProblem v) { minimumTurnTimeProblem = v; }
	public NoAircraftProblem getNoAircraftProblem() { return noAircraftProblem; }
	public void setNoAircraftProblem(NoAircraftProblem v) { noAircraftProblem = v; }
	public OnNotInProblem getOnNotInProblem() { return onNotInProblem; }
	public void setOnNotInProblem(OnNotInProblem v) { onNotInProblem = v; }
	public OutNotOffProblem getOutNotOffProblem() { return outNotOffProblem; }
	public void setOutNotOffProblem(OutNotOffProblem v) { outNotOffProblem = v; }
	public SoftCurfewProblem getSoftCurfewProblem() { return softCurfewProblem; }
	public void setSoftCurfewProblem(SoftCurfewProblem v) { softCurfewProblem = v; }
	public SubfleetRangeProblem getSubfleetRangeProblem() { return subfleetRangeProblem; }
	public void setSubfleetRangeProblem(SubfleetRangeProblem v) { subfleetRangeProblem = v; }
	public OverdueDepartureWarning getOverdueDepartureWarning() { return overdueDepartureWarning; }
	public void setOverdueDepartureWarning(OverdueDepartureWarning v) { overdueDepartureWarning = v; }
}
