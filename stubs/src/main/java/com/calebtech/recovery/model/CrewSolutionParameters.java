// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

import java.io.Serializable;

public class CrewSolutionParameters implements Serializable {
	private ConnectionTimeList connectionTimes;

	public ConnectionTimeList getConnectionTimes() { return connectionTimes; }
	public void setConnectionTimes(ConnectionTimeList connectionTimes) { this.connectionTimes = connectionTimes; }
}
