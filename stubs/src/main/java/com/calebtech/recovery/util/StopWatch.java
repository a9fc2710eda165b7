// Stand-in for outside code (recovery infrastructure): a small working replacement written for this project.
package com.calebtech.recovery.util;

/** Measures the time since it was made. */
public class StopWatch {

	private final String label;
	private final long start = System.currentTimeMillis();

	public StopWatch() {
		this("StopWatch");
	}

	public StopWatch(String label) {
		this.label = label;
	}

	public long getMilliseconds() {
		return System.currentTimeMillis() - start;
	}

	public String toString() {
		return label + ": " + getMilliseconds() + " ms";
	}
}
