package com.calrario.common.text;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES encryption under the library's own fixed key. The same input always gives the same output, so a token made
 * from a value can be checked later by making it again.
 */
public class Crypto {

	private static final SecretKeySpec KEY = new SecretKeySpec("Calrario#Cookie!".getBytes(StandardCharsets.US_ASCII), "AES");

	public byte[] encrypt(byte[] data) throws TextUtilsException {
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, KEY);
			return cipher.doFinal(data);
		} catch (GeneralSecurityException e) {
			throw new TextUtilsException("Unable to encrypt.", e);
		}
	}
}
