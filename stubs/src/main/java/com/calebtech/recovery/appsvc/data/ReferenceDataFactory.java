// Stand-in for outside code (recovery infrastructure): a small working replacement written for this project.
package com.calebtech.recovery.appsvc.data;

import com.calebtech.recovery.appsvc.proxy.AppSvcProxyFactory;

/** The reference data comes from the app server through the registered proxy factory. */
public class ReferenceDataFactory {

	public static ReferenceData getInstance() {
		return AppSvcProxyFactory.getInstance();
	}
}
