/*
 * Builds a token by encrypting the client string's bytes with Crypto, Base64-encoding them and
 * removing every '=' padding sign. check regenerates this token and compares it with the stored
 * one.
 */
package com.calrario.webappcommon.utilities;

import com.calrario.common.text.Crypto;
import com.calrario.common.text.TextUtilsException;

import org.apache.commons.codec.binary.Base64;

public class CookieChecker {

    private String token;
    private String client;

    public CookieChecker(String token, String client) {
        this.token = token;
        this.client = client;
    }

    /**
     * Leaves token null, so check returns false here and only generateToken is useful.
     */
    public CookieChecker(String client) {
        this.client = client;
    }

    public boolean check() throws TextUtilsException {
        String encodedString = generateToken();
        return encodedString.equals(token);
    }

    public String generateToken() throws TextUtilsException {
        byte[] byteArray = client.getBytes();
        Crypto crypto = new Crypto();
        byte[] crypted = crypto.encrypt(byteArray);
        byte[] encoded = Base64.encodeBase64(crypted);
        String encodedString = new String(encoded);
        encodedString = encodedString.replaceAll("=", "");
        return encodedString;
    }

}
