// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

import com.calebtech.recovery.model.types.TopLevelObjectEnumeration;
import java.util.ArrayList;
import java.util.List;

public class TopLevelObjectQuery extends Query {
	private TopLevelObjectEnumeration type;
	private List<TopLevelObjectQueryItem> items = new ArrayList<>();

	public TopLevelObjectEnumeration getType() { return type; }
	public void setType(TopLevelObjectEnumeration type) { this.type = type; }
	public void addTopLevelObjectQueryItem(TopLevelObjectQueryItem x) { items.add(x); }
	public TopLevelObjectQueryItem[] getTopLevelObjectQueryItem() { return items.toArray(new TopLevelObjectQueryItem[0]); }
	public int getTopLevelObjectQueryItemCount() { return items.size(); }
}
