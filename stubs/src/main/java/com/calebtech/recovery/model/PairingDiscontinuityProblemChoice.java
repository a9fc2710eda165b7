// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

public class PairingDiscontinuityProblemChoice implements java.io.Serializable {
	private FlightRef flightRef;
	private NonflyRef nonflyRef;
	private OfflineTransportationRef offlineRef;

	public FlightRef getFlightRef() { return flightRef; }
	public void setFlightRef(FlightRef v) { flightRef = v; }
	public NonflyRef getNonflyRef() { return nonflyRef; }
	public void setNonflyRef(NonflyRef v) { nonflyRef = v; }
	public OfflineTransportationRef getOfflineRef() { return offlineRef; }
	public void setOfflineRef(OfflineTransportationRef v) { offlineRef = v; }
}
