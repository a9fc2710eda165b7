// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

import java.util.Date;

public abstract class AbstractProblem implements java.io.Serializable {
	private String problemID;
	private String[] categoryTokens;
	private Date problemStartDateTime;

	public String getProblemID() { return problemID; }
	public void setProblemID(String v) { problemID = v; }
	public String[] getCategoryTokens() { return categoryTokens; }
	public void setCategoryTokens(String[] v) { categoryTokens = v; }
	public Date getProblemStartDateTime() { return problemStartDateTime; }
	public void setProblemStartDateTime(Date v) { problemStartDateTime = v; }
}
