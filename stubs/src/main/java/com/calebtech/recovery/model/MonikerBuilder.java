// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

import java.lang.reflect.Method;

public class MonikerBuilder {
	/** Returns the one moniker set in the choice. */
	public static Moniker buildMonikerFromChoice(MonikerChoice choice) throws MonikerException {
		if (choice != null) {
			for (Method m : choice.getClass().getMethods()) {
				if (m.getParameterCount() == 0 && Moniker.class.isAssignableFrom(m.getReturnType())) {
					try {
						Object o = m.invoke(choice);
						if (o != null)
							return (Moniker) o;
					} catch (ReflectiveOperationException e) {
						throw new MonikerException(e.getMessage());
					}
				}
			}
		}
		throw new MonikerException("No moniker set in choice.");
	}
}
