// Stand-in for outside code (recovery infrastructure): a small working replacement written for this project.
package com.calebtech.recovery.infra.log;

public class SolutionLifeCycleEventsLog {

	private static final Log LOG = Log.getLog(SolutionLifeCycleEventsLog.class);

	public static void logSolutionLifeCycleEvent(SolutionLifeCycleEventInfo info) {
		LOG.info("Solution life cycle event: " + info);
	}
}
