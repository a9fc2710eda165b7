// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

public class FlightSegment extends Segment {
	private Flight flight;
	private String flightID;
	private SegmentWorkCodes segmentWorkCodes;

	public Flight getFlight() { return flight; }
	public void setFlight(Flight v) { flight = v; }
	public String getFlightID() { return flightID; }
	public void setFlightID(String v) { flightID = v; }
	public SegmentWorkCodes getSegmentWorkCodes() { return segmentWorkCodes; }
	public void setSegmentWorkCodes(SegmentWorkCodes v) { segmentWorkCodes = v; }
}
