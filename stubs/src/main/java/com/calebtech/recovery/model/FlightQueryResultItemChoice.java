// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FlightQueryResultItemChoice implements Serializable {
	private List<FlightQueryResponseItemChoiceItem> items = new ArrayList<>();

	public void addFlightQueryResponseItemChoiceItem(FlightQueryResponseItemChoiceItem x) { items.add(x); }
	public FlightQueryResponseItemChoiceItem[] getFlightQueryResponseItemChoiceItem() { return items.toArray(new FlightQueryResponseItemChoiceItem[0]); }
	public int getFlightQueryResponseItemChoiceItemCount() { return items.size(); }
}
