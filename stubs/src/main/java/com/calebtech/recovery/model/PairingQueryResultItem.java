// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

import java.io.Serializable;

public class PairingQueryResultItem implements Serializable {
	private Object pairing;

	public Object getPairing() { return pairing; }
	public void setPairing(Object pairing) { this.pairing = pairing; }
}
