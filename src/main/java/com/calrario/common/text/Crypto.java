package com.calrario.common.text;

import com.calrario.common.process.ProcessorException;
import com.calrario.xtmcommon.registry.BaseXTMRegistryHelpers;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES encryption under a key made from the secret passphrase of the settings. The same input always gives the same
 * output, so a token made from a value can be checked later by making it again.
 */
public class Crypto {

	public byte[] encrypt(byte[] data) throws TextUtilsException {
		try {
			String passphrase = BaseXTMRegistryHelpers.getCommonContextHelper().getSecretPassphrase();
			// The SHA-256 digest is cut to its first 16 bytes, giving an AES-128 key.
			byte[] key = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(passphrase.getBytes(StandardCharsets.UTF_8)), 16);
			// This mode takes no initialization vector, which is what makes equal input give equal
			// output.
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
			return cipher.doFinal(data);
		} catch (GeneralSecurityException | ProcessorException e) {
			throw new TextUtilsException("Unable to encrypt.", e);
		}
	}
}
