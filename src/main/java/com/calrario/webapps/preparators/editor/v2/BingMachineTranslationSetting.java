/*
 * Mutable bean holding Bing machine translation settings: client id and secret, category id, an
 * access token, source and target language codes and a ctf flag, each exposed through a plain
 * getter and setter.
 */
package com.calrario.webapps.preparators.editor.v2;

import com.calrario.common.locale.LocaleIANACodes;

public class BingMachineTranslationSetting {

	private String clientId;
	private String clientSecret;
	private String categoryId;
	private String accessToken;

	/**
	 * Source and target languages as LocaleIANACodes.LANGUAGE_CODE values; both stay null until
	 * set.
	 */
	private LocaleIANACodes.LANGUAGE_CODE source;
	private LocaleIANACodes.LANGUAGE_CODE target;

	/**
	 * A primitive boolean, so it reads false until setCtf is called.
	 */
	private boolean ctf;

	public String getClientId() {
		return clientId;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public String getClientSecret() {
		return clientSecret;
	}

	public void setClientSecret(String clientSecret) {
		this.clientSecret = clientSecret;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public LocaleIANACodes.LANGUAGE_CODE getSource() {
		return source;
	}

	public void setSource(LocaleIANACodes.LANGUAGE_CODE source) {
		this.source = source;
	}

	public LocaleIANACodes.LANGUAGE_CODE getTarget() {
		return target;
	}

	public void setTarget(LocaleIANACodes.LANGUAGE_CODE target) {
		this.target = target;
	}

	public String getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public boolean isCtf() {
		return ctf;
	}

	public void setCtf(boolean ctf) {
		this.ctf = ctf;
	}

	/**
	 * Gives the bracketed "Name [field=value, ...]" form, with every field printed and nulls shown
	 * as "null".
	 */
	@Override
	public String toString() {
		return "BingMachineTranslationSetting [clientId=" + clientId + ", clientSecret=" + clientSecret + ", categoryId="
				+ categoryId + ", accessToken=" + accessToken + ", source=" + source + ", target=" + target + ", ctf=" + ctf
				+ "]";
	}

}
