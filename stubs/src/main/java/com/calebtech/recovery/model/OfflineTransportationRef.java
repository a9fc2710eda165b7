// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

public class OfflineTransportationRef implements java.io.Serializable {
	private Object offlineTransportation;
	private String offlineTransportationID;

	public Object getOfflineTransportation() { return offlineTransportation; }
	public void setOfflineTransportation(Object v) { offlineTransportation = v; }
	public String getOfflineTransportationID() { return offlineTransportationID; }
	public void setOfflineTransportationID(String v) { offlineTransportationID = v; }
}
