// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

public class PairingRef implements java.io.Serializable {
	private Object pairing;
	private String pairingID;

	@SuppressWarnings("unchecked") public <T> T getPairing() { return (T) pairing; }
	public void setPairing(Object v) { pairing = v; }
	public String getPairingID() { return pairingID; }
	public void setPairingID(String v) { pairingID = v; }
}
