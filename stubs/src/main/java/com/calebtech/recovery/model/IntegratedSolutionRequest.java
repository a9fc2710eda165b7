// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

import java.io.Serializable;

public class IntegratedSolutionRequest implements Serializable {
	private CrewSolutionRequest crewSolutionRequest;
	private OpsSolutionRequest opsSolutionRequest;
	private InterSegmentTimeAdjustmentList interSegmentTimeAdjustmentList;

	public CrewSolutionRequest getCrewSolutionRequest() { return crewSolutionRequest; }
	public void setCrewSolutionRequest(CrewSolutionRequest crewSolutionRequest) { this.crewSolutionRequest = crewSolutionRequest; }
	public OpsSolutionRequest getOpsSolutionRequest() { return opsSolutionRequest; }
	public void setOpsSolutionRequest(OpsSolutionRequest opsSolutionRequest) { this.opsSolutionRequest = opsSolutionRequest; }
	public InterSegmentTimeAdjustmentList getInterSegmentTimeAdjustmentList() { return interSegmentTimeAdjustmentList; }
	public void setInterSegmentTimeAdjustmentList(InterSegmentTimeAdjustmentList interSegmentTimeAdjustmentList) { this.interSegmentTimeAdjustmentList = interSegmentTimeAdjustmentList; }
}
