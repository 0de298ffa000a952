/*
 * Mutable holder for one Tauyou call. Four strings give the endpoint and the account, and two
 * LocaleIANACodes.LANGUAGE_CODE fields give the source and target language. Every field starts
 * null, and no setter checks its value.
 */
package com.calrario.webapps.preparators.editor.v2;

import com.calrario.common.locale.LocaleIANACodes;

/**
 * Settings for a Tauyou machine translation call: the service URL, the account (user, password,
 * domain) and the language pair.
 */
public class TauyouMachineTranslationSetting {

	private String url;
	private String user;
	private String password;
	private String domain;

	/**
	 * Typed as LocaleIANACodes.LANGUAGE_CODE rather than String, so the language pair can only be
	 * set from values of that type.
	 */
	private LocaleIANACodes.LANGUAGE_CODE source;
	private LocaleIANACodes.LANGUAGE_CODE target;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getDomain() {
		return domain;
	}

	public void setDomain(String domain) {
		this.domain = domain;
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
}
