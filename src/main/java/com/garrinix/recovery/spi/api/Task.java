/*
 * Read-only view of a background task: its ID, start time, elapsed seconds and status, with six
 * short status codes from NO_SUCH_TASK (0) to CANCELLED (5) that match the return type of
 * getStatus.
 */
package com.garrinix.recovery.spi.api;

import java.util.Date;

/**
 * Interface for background tasks.
 */
public interface Task {

   	public final static short NO_SUCH_TASK = 0;
   	public final static short QUEUED = 1;
   	public final static short IN_PROGRESS = 2;
   	public final static short FINISHED = 3;
   	public final static short FAILED = 4;
   	public final static short CANCELLED = 5; 

   	String getTaskID();
	int getElapsedSeconds();
	Date getStartTime();
	short getStatus();
	String getStatusString();
}
