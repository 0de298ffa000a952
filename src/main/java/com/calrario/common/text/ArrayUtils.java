package com.calrario.common.text;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Static helpers for arrays, collections and maps of plain values.
 */
public final class ArrayUtils {

	private ArrayUtils() {
	}

	public static boolean isEmpty(Object[] array) {
		return array == null || array.length == 0;
	}

	public static boolean isEmpty(Collection<?> collection) {
		return collection == null || collection.isEmpty();
	}

	public static boolean isEmpty(Map<?, ?> map) {
		return map == null || map.isEmpty();
	}

	public static boolean isNotEmpty(Collection<?> collection) {
		return !isEmpty(collection);
	}

	public static boolean isSize1(Collection<?> collection) {
		return collection != null && collection.size() == 1;
	}

	public static boolean findInStringTable(String[] table, String text) {
		// A null text counts as found when the table holds a null.
		return table != null && Arrays.asList(table).contains(text);
	}

	/**
	 * A modifiable list holding the one text given.
	 */
	public static List<String> stringListFromString(String text) {
		// The text is copied into an ArrayList because singletonList cannot be changed.
		return new ArrayList<String>(Collections.singletonList(text));
	}

	/**
	 * A modifiable list of the texts, each trimmed when trim is set.
	 */
	public static List<String> stringListFromStringTable(String[] table, boolean trim) {
		List<String> list = new ArrayList<String>();
		// A null table throws. Null elements stay null even when trim is set.
		for (String text : table) {
			list.add(trim && text != null ? text.trim() : text);
		}
		return list;
	}

	/**
	 * A modifiable list holding the one number written in the text.
	 */
	public static List<Long> longListFromString(String text) {
		return stringListToLongList(Collections.singletonList(text));
	}

	public static List<Long> longListFromStringTable(String[] table) {
		// A null table throws, as does a null text in it.
		return stringListToLongList(Arrays.asList(table));
	}

	/**
	 * Parses each text as a number; throws NumberFormatException on one that is not.
	 */
	public static List<Long> stringListToLongList(List<String> texts) {
		List<Long> list = new ArrayList<Long>();
		for (String text : texts) {
			// White space around the number is allowed, so " 12 " gives 12.
			list.add(Long.valueOf(text.trim()));
		}
		return list;
	}

	public static List<String> convertObjectListToStringList(List<?> objects) {
		List<String> list = new ArrayList<String>();
		for (Object object : objects) {
			// Null elements stay null instead of becoming "null".
			list.add(object == null ? null : object.toString());
		}
		return list;
	}

	/**
	 * The texts in iteration order, joined with the separator.
	 */
	public static String stringListToString(Collection<String> texts, String separator) {
		StringBuilder builder = new StringBuilder();
		for (String text : texts) {
			// Testing the builder length puts no separator before the first text. A leading empty
			// text also gets none, so ["", "a"] with "," gives "a".
			if (builder.length() > 0) {
				builder.append(separator);
			}
			builder.append(text);
		}
		return builder.toString();
	}
}
