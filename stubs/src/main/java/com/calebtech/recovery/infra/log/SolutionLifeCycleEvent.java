// Stand-in for outside code (recovery infrastructure): a small working replacement written for this project.
package com.calebtech.recovery.infra.log;

public enum SolutionLifeCycleEvent {
	USER_SOLVE_AT_PROXY, SPI_RECEIVED_JOBID, SPI_JOB_STATUS, SPI_RECEIVED_SOLUTION
}
