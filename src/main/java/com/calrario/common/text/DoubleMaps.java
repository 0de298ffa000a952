/*
 * Builds a two-level HashMap that creates its inner maps on demand.
 */
package com.calrario.common.text;

import java.util.HashMap;
import java.util.Map;

/**
 * Creates {@link DoubleMap}s.
 */
public class DoubleMaps {

	public static <K1, K2, V> DoubleMap<K1, K2, V> newDoubleMap() {
		return new HashDoubleMap<K1, K2, V>();
	}

	private static class HashDoubleMap<K1, K2, V> implements DoubleMap<K1, K2, V> {

		private final Map<K1, Map<K2, V>> map = new HashMap<K1, Map<K2, V>>();

		@Override
		public void put(K1 key1, K2 key2, V value) {
			// For example, put("a","x",1) then put("a","y",2) gives {a={x=1,y=2}}.
			map.computeIfAbsent(key1, k -> new HashMap<K2, V>()).put(key2, value);
		}

		@Override
		public Map<K1, Map<K2, V>> asMap() {
			// Hands out the backing map itself, not a copy.
			return map;
		}
	}
}
