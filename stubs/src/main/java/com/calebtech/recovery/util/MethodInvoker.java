// Stand-in for outside code (recovery utilities): a small working replacement written for this project.
package com.calebtech.recovery.util;

import java.lang.reflect.Method;

/**
 * Calls one public method of a target object, chosen by name: a getter, the ID setter that goes
 * with a getter (getX -> setXID(String)), or the setter that goes with a getter (getX -> setX,
 * picked at invoke time by the argument's type).
 */
public class MethodInvoker {
	private final Object target;
	private Method method;
	private String setterName;

	public MethodInvoker(Object target) {
		this.target = target;
	}

	public void createIdGetterMethod(String methodName) throws NoSuchMethodException {
		choose(target.getClass().getMethod(methodName));
	}

	public void createIdSetterFromGetterMethod(String getterName) throws NoSuchMethodException {
		choose(target.getClass().getMethod("set" + property(getterName) + "ID", String.class));
	}

	public void createSetterFromGetterMethod(String getterName) throws NoSuchMethodException {
		String name = "set" + property(getterName);
		for (Method m : target.getClass().getMethods()) {
			if (m.getName().equals(name) && m.getParameterCount() == 1) {
				method = null;
				setterName = name;
				return;
			}
		}
		throw new NoSuchMethodException(target.getClass().getName() + "." + name);
	}

	public Object invoke(Object... args) throws ReflectiveOperationException {
		Method m = method != null ? method : findSetter(args);
		return m.invoke(target, args);
	}

	private Method findSetter(Object[] args) throws NoSuchMethodException {
		Method best = null;
		if (setterName != null && args.length == 1) {
			for (Method m : target.getClass().getMethods()) {
				Class<?> type = m.getParameterCount() == 1 ? m.getParameterTypes()[0] : null;
				if (m.getName().equals(setterName) && type != null && !type.isPrimitive() && (args[0] == null || type.isInstance(args[0]))
						&& (best == null || best.getParameterTypes()[0].isAssignableFrom(type))) {
					best = m;
				}
			}
		}
		if (best == null) {
			throw new NoSuchMethodException(target.getClass().getName() + "." + (setterName != null ? setterName : "<no method chosen>"));
		}
		best.trySetAccessible();
		return best;
	}

	private void choose(Method m) {
		m.trySetAccessible();
		method = m;
	}

	private static String property(String getterName) {
		return getterName.startsWith("get") ? getterName.substring(3) : getterName;
	}
}
