// Stand-in for outside code (recovery infrastructure): a small working replacement written for this project.
package com.calebtech.recovery.infra.log;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Logging on java.util.logging: debug is FINE (off unless configured), info INFO, error SEVERE and
 * alert SEVERE with an "ALERT" prefix.
 */
public class Log {

	private final Logger logger;

	private Log(Class<?> owner) {
		logger = Logger.getLogger(owner.getName());
	}

	public static Log getLog(Class<?> owner) {
		return new Log(owner);
	}

	public boolean isDebugEnabled() {
		return logger.isLoggable(Level.FINE);
	}

	public void debug(Object message) {
		logger.logp(Level.FINE, logger.getName(), null, String.valueOf(message));
	}

	public void info(Object message) {
		logger.logp(Level.INFO, logger.getName(), null, String.valueOf(message));
	}

	public void error(Object message) {
		logger.logp(Level.SEVERE, logger.getName(), null, String.valueOf(message));
	}

	public void error(Object message, Throwable cause) {
		logger.logp(Level.SEVERE, logger.getName(), null, String.valueOf(message), cause);
	}

	public void alert(Object message) {
		logger.logp(Level.SEVERE, logger.getName(), null, "ALERT " + message);
	}
}
