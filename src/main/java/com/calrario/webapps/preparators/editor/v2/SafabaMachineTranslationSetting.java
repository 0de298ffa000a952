package com.calrario.webapps.preparators.editor.v2;

import safaba.api.SafabaSecureClient;

/**
 * Settings for a Safaba machine translation call: the signed-in Safaba client and the language
 * pair in Safaba's form (see MachineTranslationUtils.prepareLanguageCombinationForSafaba).
 */
public class SafabaMachineTranslationSetting {

	/**
	 * Returns the client exactly as set. This class does no signing in itself.
	 */
	private SafabaSecureClient secureClient;
	/**
	 * Expected in the form prepareLanguageCombinationForSafaba produces. This class neither checks
	 * nor converts it.
	 */
	private String languageComtinationPair;

	public SafabaSecureClient getSecureClient() {
		return secureClient;
	}

	public void setSecureClient(SafabaSecureClient secureClient) {
		this.secureClient = secureClient;
	}

	public String getLanguageComtinationPair() {
		return languageComtinationPair;
	}

	public void setLanguageComtinationPair(String languageComtinationPair) {
		this.languageComtinationPair = languageComtinationPair;
	}
}
