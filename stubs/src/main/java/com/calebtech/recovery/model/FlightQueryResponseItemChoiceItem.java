// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

import java.io.Serializable;

public class FlightQueryResponseItemChoiceItem implements Serializable {
	private FlightQueryResultItem flightQueryResultItem;

	public FlightQueryResultItem getFlightQueryResultItem() { return flightQueryResultItem; }
	public void setFlightQueryResultItem(FlightQueryResultItem flightQueryResultItem) { this.flightQueryResultItem = flightQueryResultItem; }
}
