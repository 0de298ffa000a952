/*
 * Builds passwords from independent, uniform SecureRandom draws.
 */
package com.calrario.common.text;

import java.security.SecureRandom;

/**
 * Draws random passwords from a given set of characters.
 */
public final class PasswordGenerator {

	private static final SecureRandom RANDOM = new SecureRandom();

	private PasswordGenerator() {
	}

	public static String getPassword(String characters, int length) {
		StringBuilder password = new StringBuilder(length);
		for (int i = 0; i < length; i++) {
			// Each position may pick any index of characters, so a character listed twice is drawn
			// twice as often; an empty characters makes nextInt throw IllegalArgumentException.
			password.append(characters.charAt(RANDOM.nextInt(characters.length())));
		}
		return password.toString();
	}
}
