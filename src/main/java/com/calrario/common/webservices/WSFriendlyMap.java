package com.calrario.common.webservices;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * A map carried through a web service as a list of key/value entries.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class WSFriendlyMap<K, V> {
	/**
	 * Kept as a list so the entries travel in order as plain key/value elements.
	 */
	private List<Entry<K, V>> entries = new ArrayList<Entry<K, V>>();

	public WSFriendlyMap() {
	}

	public WSFriendlyMap(Map<K, V> map) {
		for (Map.Entry<K, V> e : map.entrySet()) {
			entries.add(new Entry<K, V>(e.getKey(), e.getValue()));
		}
	}

	/**
	 * The entries in their order, as a map.
	 */
	public Map<K, V> asMap() {
		Map<K, V> map = new LinkedHashMap<K, V>();
		for (Entry<K, V> e : entries) {
			// A duplicate key keeps its last value at the position of its first entry.
			map.put(e.key, e.value);
		}
		return map;
	}

	@XmlAccessorType(XmlAccessType.FIELD)
	static class Entry<K, V> {
		private K key;
		private V value;

		/**
		 * JAXB needs a no-argument constructor to build entries when reading.
		 */
		Entry() {
		}

		Entry(K key, V value) {
			this.key = key;
			this.value = value;
		}
	}
}
