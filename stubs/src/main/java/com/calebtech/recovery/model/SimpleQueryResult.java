// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

import java.util.ArrayList;
import java.util.List;

public class SimpleQueryResult extends QueryResult {
	private List<TopLevelObject> items = new ArrayList<>();

	public void addTopLevelObjects(TopLevelObject x) { items.add(x); }
	public TopLevelObject[] getTopLevelObjects() { return items.toArray(new TopLevelObject[0]); }
	public int getTopLevelObjectsCount() { return items.size(); }
	public TopLevelObject getTopLevelObjects(int i) { return items.get(i); }
}
