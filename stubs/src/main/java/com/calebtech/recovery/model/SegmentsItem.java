// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

public class SegmentsItem implements java.io.Serializable {
	private FlightSegment flightSegment;
	private NonflySegment nonflySegment;
	private OfflineTransportationSegment offlineTransportationSegment;

	public FlightSegment getFlightSegment() { return flightSegment; }
	public void setFlightSegment(FlightSegment v) { flightSegment = v; }
	public NonflySegment getNonflySegment() { return nonflySegment; }
	public void setNonflySegment(NonflySegment v) { nonflySegment = v; }
	public OfflineTransportationSegment getOfflineTransportationSegment() { return offlineTransportationSegment; }
	public void setOfflineTransportationSegment(OfflineTransportationSegment v) { offlineTransportationSegment = v; }
}
