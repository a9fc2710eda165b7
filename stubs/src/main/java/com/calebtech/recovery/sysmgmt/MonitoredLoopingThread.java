// Stand-in for outside code (recovery infrastructure): a small working replacement written for this project.
package com.calebtech.recovery.sysmgmt;

/**
 * Runs runLoopBody, then sleeps the interval, until markForShutdown is called or the body returns
 * false. markForShutdown interrupts the sleep, so the thread ends promptly.
 */
public abstract class MonitoredLoopingThread extends Thread {

	private final long sleepMillis;
	private volatile boolean shutdown = false;

	public MonitoredLoopingThread(String name, long sleepMillis) {
		super(name);
		this.sleepMillis = sleepMillis;
		setDaemon(true);
	}

	protected abstract boolean runLoopBody();

	public void markForShutdown() {
		shutdown = true;
		interrupt();
	}

	public void run() {
		while (!shutdown && runLoopBody()) {
			try {
				Thread.sleep(sleepMillis);
			} catch (InterruptedException e) {
				// markForShutdown ends the sleep; the loop condition decides
			}
		}
	}
}
