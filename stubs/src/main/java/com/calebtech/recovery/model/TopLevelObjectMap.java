// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

public class TopLevelObjectMap {
	/** The object's own ID: get<SimpleName>ID(). */
	public static String getID(TopLevelObject tlo) {
		if (tlo == null)
			return null;
		try {
			return (String) tlo.getClass().getMethod("get" + tlo.getClass().getSimpleName() + "ID").invoke(tlo);
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("No ID for " + tlo.getClass().getSimpleName(), e);
		}
	}
}
