// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

public class Market extends TopLevelObject {
	private String marketID;

	public String getMarketID() { return marketID; }
	public void setMarketID(String v) { marketID = v; }
}
