package com.garrinix.recovery.spi.solution;

import com.garrinix.recovery.spi.api.Task;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Internal class for representing a Task object to the SPI WebService API
 */
public class TaskImpl implements Serializable, Task {

	private static final long serialVersionUID = 1L;
	// Task Status text Strings, indexed by status id
	private final String[] STATUS_STR = { "No task", "Queued", "In progress", "Finished", "Failed", "Cancelled" };
	private String taskID = null;
	private Date startTime = null;
	private short status = NO_SUCH_TASK;
	private List<String> solutionIDs = new ArrayList<String>();

	/**
	 * Constructor to new Task
	 * 
	 * @param aTaskID
	 */
	protected TaskImpl(String aTaskID) {
		// The ID is trimmed so TaskManager can key its map by getTaskID(); a null ID throws here.
		this.taskID = aTaskID.trim();
		this.startTime = new Date();
		// New tasks start as queued, and startTime is fixed now for elapsed time and equality.
		this.status = QUEUED;
	}

	/**
	 * Override of the equal method.
	 * 
	 * @param anotherTask Object to compare to
	 * @return True if taskID and startTime of both Task is the same.
	 */
	public boolean equals(Object anotherTask) {
		boolean ret = false;
		if (anotherTask instanceof TaskImpl) {
			TaskImpl otherTask = (TaskImpl) anotherTask;
			// Two tasks with the same ID are equal only if they also started at the same
			// millisecond.
			ret = startTime.equals(otherTask.startTime) && taskID.equals(otherTask.taskID);
		}
		return ret;
	}

	public String getTaskID() {
		return taskID;
	}

	/**
	 * Returns number of seconds elapsed since task has started
	 */
	public int getElapsedSeconds() {
		long startTimeMs = startTime.getTime();
		long currentTimeMs = (new Date()).getTime();
		// Whole seconds, truncated: 2999 ms elapsed gives 2. The cast to int loses range past
		// about 68 years.
		return (int) ((currentTimeMs - startTimeMs) / 1000);
	}

	public Date getStartTime() {
		return startTime;
	}

	public short getStatus() {
		return status;
	}

	/**
	 * Returns a string that describes the current status of the Task
	 */
	public String getStatusString() {
		// Status ids outside 0 to 5 fall through to a fixed text rather than throwing.
		if (status >= 0 && status < STATUS_STR.length) {
			return STATUS_STR[status];
		} else {
			return "Invalid Status";
		}
	}

	/**
	 * Hash code implementation
	 * 
	 * @return hash code of taskIDString and startTime concatenated.
	 */
	public int hashCode() {
		// Built from the same two fields as equals, so equal tasks hash alike.
		String strID = taskID + startTime.toString();
		return strID.hashCode();
	}

	/**
	 * toString override
	 * 
	 * @return Debug text for this Task
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("TaskID: ");
		buffer.append(taskID);
		buffer.append(" Time started: ");
		buffer.append(this.startTime);
		buffer.append(" Status:");
		buffer.append(this.getStatusString());
		return buffer.toString();
	}

	/**
	 * Used by calling object to reassign Task data
	 * 
	 * @param taskID
	 */
	public void setTaskID(String taskID) {
		// Not trimmed, unlike the constructor, so a padded ID here no longer matches the map key.
		this.taskID = taskID;
	}

	public void setStartTime(Date aStartTime) {
		this.startTime = aStartTime;
	}

	/**
	 * Used by calling object to reassign Task data
	 * 
	 * @param aStatus
	 *            the new status id of this Task
	 */
	public void setStatus(short aStatus) {
		this.status = aStatus;
	}

	/**
	 * Checks if solutionID is already registered to this Task
	 * 
	 * @param solutionID
	 * @return True if duplicate found False otherwise
	 */
	public boolean hasSolutionID(String solutionID) {
		if (solutionID == null)
			return false;
		return solutionIDs.contains(solutionID);
	}

	/**
	 * Adds solution ID to Task's known solutionIDs
	 * 
	 * @param solutionID
	 */
	public void addSolutionID(String solutionID) {
		// Keeps solutionIDs free of nulls and duplicates; the list lookup is linear per call.
		if (solutionID == null || hasSolutionID(solutionID))
			return;
		solutionIDs.add(solutionID);
	}

	// complete when cancelled, finished or failed
	public boolean isComplete() {
		// Cancelled, finished and failed are terminal; any other status counts as not complete.
		return status == CANCELLED || status == FINISHED || status == FAILED;
	}
}
