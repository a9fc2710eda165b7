// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

import java.util.ArrayList;
import java.util.List;

public class FlightQueryResult extends QueryResult {
	private List<FlightQueryResultItemChoice> items = new ArrayList<>();

	public void addQueryResultItemChoice(FlightQueryResultItemChoice x) { items.add(x); }
	public FlightQueryResultItemChoice[] getQueryResultItemChoice() { return items.toArray(new FlightQueryResultItemChoice[0]); }
	public int getQueryResultItemChoiceCount() { return items.size(); }
}
