package com.calrario.common.text;

import java.util.Map;

/**
 * A map keyed by two keys: each first key holds a map of second keys to values.
 */
public interface DoubleMap<K1, K2, V> {

	/**
	 * Replaces a value already held under the same two keys.
	 */
	void put(K1 key1, K2 key2, V value);

	/**
	 * The live nested map view.
	 */
	Map<K1, Map<K2, V>> asMap();
}
