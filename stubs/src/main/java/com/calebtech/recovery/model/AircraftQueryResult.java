// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

import java.util.ArrayList;
import java.util.List;

public class AircraftQueryResult extends QueryResult {
	private List<AircraftQueryResultItem> items = new ArrayList<>();

	public void addQueryResultItem(AircraftQueryResultItem x) { items.add(x); }
	public AircraftQueryResultItem[] getQueryResultItem() { return items.toArray(new AircraftQueryResultItem[0]); }
	public int getQueryResultItemCount() { return items.size(); }
	public AircraftQueryResultItem getQueryResultItem(int i) { return items.get(i); }
}
