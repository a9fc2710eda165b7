// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

public class SolverStatus implements java.io.Serializable {
	private String solverName;
	private String status;

	public String getSolverName() { return solverName; }
	public void setSolverName(String v) { solverName = v; }
	public String getStatus() { return status; }
	public void setStatus(String v) { status = v; }
}
