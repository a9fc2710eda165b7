// Stand-in for outside code (recovery infrastructure): a small working replacement written for this project.
package com.calebtech.recovery.util;

import java.util.Date;

public class DateUtils {

	public static Date getCurrentTime() {
		return new Date();
	}
}
