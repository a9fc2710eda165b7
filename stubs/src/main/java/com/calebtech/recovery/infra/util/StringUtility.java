// Stand-in for outside code (recovery infrastructure): a small working replacement written for this project.
package com.calebtech.recovery.infra.util;

public class StringUtility {

	/** Prefixes pad until s is at least width long: padLeft("12", 4, "0") gives "0012". */
	public static String padLeft(String s, int width, String pad) {
		StringBuilder sb = new StringBuilder(s);
		while (sb.length() < width)
			sb.insert(0, pad);
		return sb.toString();
	}
}
