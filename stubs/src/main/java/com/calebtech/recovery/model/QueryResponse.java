// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

import java.io.Serializable;

public class QueryResponse implements Serializable {
	private QueryResultList queryResultList;

	public QueryResultList getQueryResultList() { return queryResultList; }
	public void setQueryResultList(QueryResultList queryResultList) { this.queryResultList = queryResultList; }
}
