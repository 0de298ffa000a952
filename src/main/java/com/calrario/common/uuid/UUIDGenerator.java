package com.calrario.common.uuid;

import java.util.UUID;

/**
 * Generates unique identifiers.
 */
public class UUIDGenerator {

	/**
	 * A random UUID in its usual 36-character text form.
	 */
	public static String generate() {
		// A version 4 UUID from a strong random generator.
		return UUID.randomUUID().toString();
	}

}
