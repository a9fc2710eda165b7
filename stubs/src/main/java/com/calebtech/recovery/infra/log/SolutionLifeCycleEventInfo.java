// Stand-in for outside code (recovery infrastructure): a small working replacement written for this project.
package com.calebtech.recovery.infra.log;

import java.io.Serializable;
import java.util.Date;

public class SolutionLifeCycleEventInfo implements Serializable {

	private Date eventTimestamp;
	private String jobID;
	private SolutionLifeCycleEvent solutionLifeCycleEvent;
	private String status;
	private String solutionID;

	public void setEventTimestamp(Date eventTimestamp) {
		this.eventTimestamp = eventTimestamp;
	}

	public void setJobID(String jobID) {
		this.jobID = jobID;
	}

	public void setSolutionLifeCycleEvent(SolutionLifeCycleEvent solutionLifeCycleEvent) {
		this.solutionLifeCycleEvent = solutionLifeCycleEvent;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setSolutionID(String solutionID) {
		this.solutionID = solutionID;
	}

	public String toString() {
		return solutionLifeCycleEvent + " job=" + jobID + " solution=" + solutionID + " status=" + status + " at "
				+ eventTimestamp;
	}
}
