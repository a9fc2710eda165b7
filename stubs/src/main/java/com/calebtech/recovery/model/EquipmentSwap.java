// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

import java.io.Serializable;

public class EquipmentSwap implements Serializable {
	private Object nextFlight;
	private String nextFlightID;
	private Object prevFlight;
	private String prevFlightID;
	private Object spareAircraft;
	private String spareAircraftID;

	public Object getNextFlight() { return nextFlight; }
	public void setNextFlight(Object nextFlight) { this.nextFlight = nextFlight; }
	public String getNextFlightID() { return nextFlightID; }
	public void setNextFlightID(String nextFlightID) { this.nextFlightID = nextFlightID; }
	public Object getPrevFlight() { return prevFlight; }
	public void setPrevFlight(Object prevFlight) { this.prevFlight = prevFlight; }
	public String getPrevFlightID() { return prevFlightID; }
	public void setPrevFlightID(String prevFlightID) { this.prevFlightID = prevFlightID; }
	public Object getSpareAircraft() { return spareAircraft; }
	public void setSpareAircraft(Object spareAircraft) { this.spareAircraft = spareAircraft; }
	public String getSpareAircraftID() { return spareAircraftID; }
	public void setSpareAircraftID(String spareAircraftID) { this.spareAircraftID = spareAircraftID; }
}
