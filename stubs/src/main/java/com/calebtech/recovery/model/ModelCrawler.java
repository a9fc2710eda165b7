// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

import com.calebtech.recovery.model.introspect.ModelIntrospector;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/**
 * Walks a model graph depth first, visiting each model object once with its xpath
 * ("/root/property/listProperty[1]/..."; property names with a lower-case first letter, array
 * elements numbered from 1). Properties are taken in getter-name order, so every crawl of the
 * same graph visits in the same order.
 */
public final class ModelCrawler {
	private static final String MODEL_PACKAGE = "com.calebtech.recovery.model";

	private ModelCrawler() {
	}

	public static void crawl(ModelVisitor visitor, boolean crawlTopLevelObjects, Object model) throws ModelCrawlerException {
		if (model != null) {
			Set<Object> seen = Collections.newSetFromMap(new IdentityHashMap<>());
			crawl(visitor, crawlTopLevelObjects, model, "/" + ModelIntrospector.propertyName(model.getClass().getSimpleName()), seen);
		}
	}

	private static void crawl(ModelVisitor visitor, boolean tlos, Object model, String xPath, Set<Object> seen) throws ModelCrawlerException {
		if (!seen.add(model)) {
			return;
		}
		try {
			visitor.visit(new ModelVisitorData(model, xPath));
		} catch (Exception e) {
			throw new ModelCrawlerException("Error at " + xPath + ": " + e, e);
		}
		for (Method getter : ModelIntrospector.getGetterMethods(model.getClass())) {
			Object value;
			try {
				value = getter.invoke(model);
			} catch (ReflectiveOperationException e) {
				throw new ModelCrawlerException("Cannot read " + getter.getName() + " at " + xPath, e);
			}
			String path = xPath + "/" + ModelIntrospector.propertyName(getter.getName().substring(3));
			if (value instanceof Object[]) {
				Object[] array = (Object[]) value;
				for (int i = 0; i < array.length; i++) {
					if (isWalked(array[i], tlos)) {
						crawl(visitor, tlos, array[i], path + "[" + (i + 1) + "]", seen);
					}
				}
			} else if (isWalked(value, tlos)) {
				crawl(visitor, tlos, value, path, seen);
			}
		}
	}

	private static boolean isWalked(Object value, boolean tlos) {
		return value != null && !(value instanceof Moniker) && !(value instanceof Enum)
				&& (tlos || !(value instanceof TopLevelObject)) && value.getClass().getName().startsWith(MODEL_PACKAGE + ".");
	}
}
