// Stand-in for outside code (recovery infrastructure): a small working replacement written for this project.
package com.calebtech.recovery.util;

public class BindingException extends Exception {

	public BindingException(String message, Throwable cause) {
		super(message, cause);
	}
}
