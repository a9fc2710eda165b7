// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

import java.util.ArrayList;
import java.util.List;

public class PairingQueryResult extends QueryResult {
	private List<PairingQueryResultItem> items = new ArrayList<>();

	public void addQueryResultItem(PairingQueryResultItem x) { items.add(x); }
	public PairingQueryResultItem[] getQueryResultItem() { return items.toArray(new PairingQueryResultItem[0]); }
	public int getQueryResultItemCount() { return items.size(); }
	public PairingQueryResultItem getQueryResultItem(int i) { return items.get(i); }
}
