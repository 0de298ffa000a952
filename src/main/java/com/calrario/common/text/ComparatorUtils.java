package com.calrario.common.text;

import java.util.Objects;

/**
 * Comparison of values that may be null.
 */
public final class ComparatorUtils {

	private ComparatorUtils() {
	}

	public static boolean equals(Object first, Object second) {
		return Objects.equals(first, second);
	}

	public static boolean equalsEnums(Enum<?> first, Enum<?> second) {
		// Identity is enough, since each enum constant exists only once.
		return first == second;
	}
}
