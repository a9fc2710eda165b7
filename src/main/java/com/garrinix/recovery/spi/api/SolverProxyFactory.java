package com.garrinix.recovery.spi.api;

import com.calebtech.recovery.infra.log.Log;
import com.garrinix.recovery.spi.proxy.SolverProxy;

/*
 * When the SolverProxyFactory is loaded, it will fail if the
 * Log creation fails.
 */

public class SolverProxyFactory {
	
	/**
	 * Logging instance
	 */
	private static final Log LOG = Log.getLog(SolverProxyFactory.class);

	// Factory for building solver proxies.

	public static ISolverProxy createSolverProxy(String rmiServer,int rmiPort) throws FactoryException {	
		// Logged at alert level, so every proxy creation shows its host and port in the log.
		LOG.alert("createSolverProxy: rmiServer:"+rmiServer+" rmiPort:"+rmiPort);
		return new SolverProxy(rmiServer,rmiPort);
	}
		
	/**
	 * This is a non-static inner class, so an instance can only be created through an enclosing
	 * SolverProxyFactory.
	 */
	public class FactoryException extends Exception {

		private static final long serialVersionUID = 1L;
	}
}
