// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

import java.util.Date;

public class OfflineTransportationSegment extends Segment {
	private OfflineTransportation offlineTransportation;
	private String offlineTransportationID;
	private Date startDateTime;

	public OfflineTransportation getOfflineTransportation() { return offlineTransportation; }
	public void setOfflineTransportation(OfflineTransportation v) { offlineTransportation = v; }
	public String getOfflineTransportationID() { return offlineTransportationID; }
	public void setOfflineTransportationID(String v) { offlineTransportationID = v; }
	public Date getStartDateTime() { return startDateTime; }
	public void setStartDateTime(Date v) { startDateTime = v; }
}
