package com.calrario.common.text;

import java.util.Map;

/**
 * An object that can be written to a map and read back from it.
 */
public interface IMapObjectAdapter<K, V> {

	Map<K, V> toMap();

	/**
	 * It fills this object from the map, the reverse of toMap.
	 */
	void toObject(Map<K, V> map);

}
