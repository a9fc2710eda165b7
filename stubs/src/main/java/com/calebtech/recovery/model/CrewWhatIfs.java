// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

import java.io.Serializable;

public class CrewWhatIfs implements Serializable {
	private EquipmentSwapList equipmentSwapList;
	private FlightAdditionList flightAdditionList;
	private FlightCancellationList flightCancellationList;
	private FlightDelayList flightDelayList;
	private FlightDiversionList flightDiversionList;
	private FlightFlightTokensOverrideList flightTokensOverrideList;

	public EquipmentSwapList getEquipmentSwapList() { return equipmentSwapList; }
	public void setEquipmentSwapList(EquipmentSwapList equipmentSwapList) { this.equipmentSwapList = equipmentSwapList; }
	public FlightAdditionList getFlightAdditionList() { return flightAdditionList; }
	public void setFlightAdditionList(FlightAdditionList flightAdditionList) { this.flightAdditionList = flightAdditionList; }
	public FlightCancellationList getFlightCancellationList() { return flightCancellationList; }
	public void setFlightCancellationList(FlightCancellationList flightCancellationList) { this.flightCancellationList = flightCancellationList; }
	public FlightDelayList getFlightDelayList() { return flightDelayList; }
	public void setFlightDelayList(FlightDelayList flightDelayList) { this.flightDelayList = flightDelayList; }
	public FlightDiversionList getFlightDiversionList() { return flightDiversionList; }
	public void setFlightDiversionList(FlightDiversionList flightDiversionList) { this.flightDiversionList = flightDiversionList; }
	public FlightFlightTokensOverrideList getFlightTokensOverrideList() { return flightTokensOverrideList; }
	public void setFlightTokensOverrideList(FlightFlightTokensOverrideList flightTokensOverrideList) { this.flightTokensOverrideList = flightTokensOverrideList; }
}
