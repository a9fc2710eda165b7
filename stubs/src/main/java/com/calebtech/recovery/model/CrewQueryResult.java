// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

import java.util.ArrayList;
import java.util.List;

public class CrewQueryResult extends QueryResult {
	private List<CrewQueryResultItem> items = new ArrayList<>();

	public void addQueryResultItem(CrewQueryResultItem x) { items.add(x); }
	public CrewQueryResultItem[] getQueryResultItem() { return items.toArray(new CrewQueryResultItem[0]); }
	public int getQueryResultItemCount() { return items.size(); }
	public CrewQueryResultItem getQueryResultItem(int i) { return items.get(i); }
}
