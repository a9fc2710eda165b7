// Stand-in for outside code (utility library): a small working replacement written for this project.
package com.taleris.util;

public class NullSafe {

	/** True when both are null or a.equals(b). */
	public static boolean equals(Object a, Object b) {
		return a == null ? b == null : a.equals(b);
	}
}
