// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

import java.lang.reflect.Method;

public class Model {
	public static String buildAirportID(String code) {
		return code == null ? null : "AP-" + code;
	}

	/** Sets value into the choice through its one-argument setter taking exactly the value's class. */
	public static Object setChoiceValue(Object choice, Object value) {
		for (Method m : choice.getClass().getMethods()) {
			if (m.getName().startsWith("set") && m.getParameterCount() == 1 && value != null
					&& m.getParameterTypes()[0] == value.getClass()) {
				try {
					m.invoke(choice, value);
					return choice;
				} catch (ReflectiveOperationException e) {
					throw new IllegalArgumentException(e.getMessage(), e);
				}
			}
		}
		throw new IllegalArgumentException("No setter on " + choice.getClass().getSimpleName() + " for "
				+ (value == null ? "null" : value.getClass().getSimpleName()));
	}
}
