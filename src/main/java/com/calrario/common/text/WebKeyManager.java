package com.calrario.common.text;

import com.calrario.common.process.ProcessorException;
import com.calrario.xtmcommon.registry.BaseXTMRegistryHelpers;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts an object (as JSON) into the "key" value that opens another application of the family. The AES-GCM key
 * is the SHA-256 of the registry's secret passphrase (common/secret-passphrase); the value is Base64 of the 12-byte
 * IV followed by the cipher text.
 */
public class WebKeyManager {

	private static final int IV_LENGTH = 12;
	private static final int TAG_BITS = 128;

	/**
	 * @return the value in URL-safe Base64, to be put in a link as it is
	 */
	public static String encryptDataForWeb(Object data) {
		try {
			return Base64.getUrlEncoder().withoutPadding().encodeToString(encrypt(data));
		} catch (ProcessorException e) {
			// Unchecked, unlike encryptDataForHttpClient; the cause keeps the original error.
			throw new IllegalStateException(e);
		}
	}

	/**
	 * @return the value in plain Base64, for a form parameter that the HTTP client encodes itself
	 */
	public static String encryptDataForHttpClient(Object data) throws ProcessorException {
		return Base64.getEncoder().encodeToString(encrypt(data));
	}

	private static byte[] encrypt(Object data) throws ProcessorException {
		try {
			String passphrase = BaseXTMRegistryHelpers.getCommonContextHelper().getSecretPassphrase();
			// SHA-256 gives 32 bytes, so the key is AES-256 whatever the passphrase's length.
			byte[] key = MessageDigest.getInstance("SHA-256").digest(passphrase.getBytes(StandardCharsets.UTF_8));
			byte[] iv = new byte[IV_LENGTH];
			// A fresh random IV on every call, as GCM must never reuse an IV with the same key.
			new SecureRandom().nextBytes(iv);
			Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
			// doFinal appends the 128-bit tag to the cipher text. A reader takes the first 12
			// bytes as the IV and decrypts the rest, tag included.
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(TAG_BITS, iv));
			byte[] encrypted = cipher.doFinal(JsonUtils.json(data).getBytes(StandardCharsets.UTF_8));
			// Example: 40 bytes of JSON give 56 bytes of cipher text with tag, so 68 bytes in all.
			byte[] result = new byte[IV_LENGTH + encrypted.length];
			System.arraycopy(iv, 0, result, 0, IV_LENGTH);
			System.arraycopy(encrypted, 0, result, IV_LENGTH, encrypted.length);
			return result;
		} catch (GeneralSecurityException e) {
			throw new ProcessorException("Cannot encrypt the web key", e);
		}
	}
}
