// Stand-in for outside code (recovery infrastructure): a small working replacement written for this project.
package com.calebtech.recovery.appsvc.proxy;

public class AppSvcProxyException extends Exception {

	public AppSvcProxyException(String message, Throwable cause) {
		super(message, cause);
	}
}
