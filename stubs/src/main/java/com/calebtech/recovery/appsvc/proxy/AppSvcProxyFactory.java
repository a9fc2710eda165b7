// Stand-in for outside code (recovery infrastructure): a small working replacement written for this project.
package com.calebtech.recovery.appsvc.proxy;

import com.calebtech.recovery.appsvc.data.ReferenceData;

/**
 * The client's way to the app server: the program makes one concrete factory, which registers
 * itself here. It also serves the reference data.
 */
public abstract class AppSvcProxyFactory implements ReferenceData {

	private static AppSvcProxyFactory instance = null;

	public static AppSvcProxyFactory getInstance() {
		return instance;
	}

	protected static void setInstance(AppSvcProxyFactory factory) {
		instance = factory;
	}

	/** Opens a session on the app server for the user. */
	public abstract Object getSession(String userId) throws AppSvcProxyException;
}
