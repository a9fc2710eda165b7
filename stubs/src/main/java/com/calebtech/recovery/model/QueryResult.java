// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

import java.io.Serializable;

public abstract class QueryResult implements Serializable {
	private String queryID;

	public String getQueryID() { return queryID; }
	public void setQueryID(String queryID) { this.queryID = queryID; }
}
