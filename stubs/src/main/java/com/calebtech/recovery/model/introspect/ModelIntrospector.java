// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model.introspect;

import com.calebtech.recovery.model.ModelCrawler;
import com.calebtech.recovery.model.ModelCrawlerException;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.exolab.castor.xml.ValidationException;

public final class ModelIntrospector {

	private ModelIntrospector() {
	}

	/** The public, non-static, no-argument getX() methods of a class but getClass, sorted by name. */
	public static Method[] getGetterMethods(Class<?> type) {
		List<Method> getters = new ArrayList<>();
		for (Method m : type.getMethods()) {
			if (m.getName().startsWith("get") && m.getName().length() > 3 && m.getParameterCount() == 0 && !m.isBridge()
					&& !Modifier.isStatic(m.getModifiers()) && !m.getName().equals("getClass") && m.getReturnType() != void.class) {
				m.trySetAccessible();
				getters.add(m);
			}
		}
		getters.sort(Comparator.comparing(Method::getName));
		return getters.toArray(new Method[0]);
	}

	/** The getters getX() for which a public String getXID() exists on the object's class, sorted by name. */
	public static Method[] filterObjectGetterMethods(Object object) {
		List<Method> getters = new ArrayList<>();
		for (Method m : getGetterMethods(object.getClass())) {
			try {
				if (object.getClass().getMethod(m.getName() + "ID").getReturnType() == String.class) {
					getters.add(m);
				}
			} catch (NoSuchMethodException e) {
				// no ID beside it: not an object reference
			}
		}
		return getters.toArray(new Method[0]);
	}

	/** "FlightNumber" -> "flightNumber". */
	public static String propertyName(String name) {
		return name.substring(0, 1).toLowerCase() + name.substring(1);
	}

	/**
	 * Checks that every reference in the model (outside top-level objects) that holds an object or
	 * moniker also holds the object's ID.
	 */
	public static void validateReferences(Object model) throws ValidationException {
		StringBuilder errors = new StringBuilder();
		try {
			ModelCrawler.crawl(data -> {
				Object o = data.getModel();
				for (Method getter : filterObjectGetterMethods(o)) {
					if (getter.invoke(o) != null) {
						Method idGetter = o.getClass().getMethod(getter.getName() + "ID");
						idGetter.trySetAccessible();
						Object id = idGetter.invoke(o);
						if (id == null || id.toString().isEmpty()) {
							String property = propertyName(getter.getName().substring(3));
							errors.append(errors.length() > 0 ? "\n" : "").append("Missing ").append(property).append("ID for ")
									.append(data.getXPath()).append('/').append(property).append('.');
						}
					}
				}
			}, false, model);
		} catch (ModelCrawlerException e) {
			throw new ValidationException(e.getMessage(), e);
		}
		if (errors.length() > 0) {
			throw new ValidationException(errors.toString());
		}
	}
}
