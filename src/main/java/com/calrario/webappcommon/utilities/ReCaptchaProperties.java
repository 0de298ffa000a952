/*
 * Constants for reCaptcha: the request parameter names under which the challenge and the user's
 * response arrive, and the public and private key strings.
 */
package com.calrario.webappcommon.utilities;

/**
 * Keeps info about key used in reCaptcha library.
 *
 *
 */
public class ReCaptchaProperties {

  public static final String RECAPTCHA_RESPONSE_FIELD = "recaptcha_response_field";
  public static final String RECAPTCHA_CHALLENGE_FIELD = "recaptcha_challenge_field";
  public static final String RECAPTCHA_PUBLIC_KEY = "RECAPTCHA_PUBLIC_KEY_PLACEHOLDER";
  public static final String RECAPTCHA_PRIVATE_KEY = "RECAPTCHA_PRIVATE_KEY_PLACEHOLDER";
  
}
