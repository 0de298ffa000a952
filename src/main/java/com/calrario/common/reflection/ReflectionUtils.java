package com.calrario.common.reflection;

import com.calrario.common.XTMLogger;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * Sets an object's properties from texts through its setters.
 */
public class ReflectionUtils {

	private static XTMLogger logger = new XTMLogger(ReflectionUtils.class);

	/**
	 * Calls, for every entry, the one-argument setter named after the key with the value turned into
	 * the setter's type (text, number, boolean or enum name); keys without a setter are skipped.
	 */
	public static void updateObject(Object object, Map<String, String> values) throws ObjectUpdateException {
		for (Map.Entry<String, String> entry : values.entrySet()) {
			Method setter = findSetter(object.getClass(), entry.getKey());
			if (setter == null) {
				logger.warn("No property " + entry.getKey() + " in " + object.getClass().getName());
				continue;
			}
			try {
				// Any failure, from parsing, an unknown enum name or the setter itself, stops the
				// update. Entries set before it stay set.
				setter.invoke(object, convert(entry.getValue(), setter.getParameterTypes()[0]));
			} catch (Exception e) {
				throw new ObjectUpdateException("Cannot set " + entry.getKey() + " to " + entry.getValue(), e);
			}
		}
	}

	private static Method findSetter(Class<?> clazz, String property) {
		// The key "name" gives setName. An empty key throws here, outside the try, as it has no
		// first character.
		String name = "set" + Character.toUpperCase(property.charAt(0)) + property.substring(1);
		for (Method method : clazz.getMethods()) {
			// The first public one-argument method of that name wins, inherited ones included.
			// getMethods gives no fixed order among overloads.
			if (method.getName().equals(name) && method.getParameterCount() == 1) {
				return method;
			}
		}
		return null;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static Object convert(String value, Class<?> type) {
		// A null value is passed on as it is. For a primitive setter the invoke then fails and
		// becomes an ObjectUpdateException.
		if (value == null || type == String.class) {
			return value;
		} else if (type == Integer.class || type == int.class) {
			return Integer.valueOf(value.trim());
		} else if (type == Long.class || type == long.class) {
			return Long.valueOf(value.trim());
		} else if (type == Boolean.class || type == boolean.class) {
			// Any text other than "true", in any case, gives false.
			return Boolean.valueOf(value.trim());
		} else if (type.isEnum()) {
			return Enum.valueOf((Class<Enum>) type, value.trim());
		}
		throw new IllegalArgumentException("Unsupported property type " + type.getName());
	}
}
