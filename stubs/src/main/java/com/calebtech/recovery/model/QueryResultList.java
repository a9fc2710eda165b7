// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

public class QueryResultList implements Serializable {
	private List<QueryResult> items = new ArrayList<>();

	public void addQueryResult(QueryResult x) { items.add(x); }
	public QueryResult[] getQueryResult() { return items.toArray(new QueryResult[0]); }
	public int getQueryResultCount() { return items.size(); }
	public QueryResult getQueryResult(int i) { return items.get(i); }
	public Enumeration<QueryResult> enumerateQueryResult() { return Collections.enumeration(items); }
}
