package com.calrario.common.locale;

/**
 * Which localization to load: the locale code, the code used when it is missing and an optional override resource.
 */
public class LocaleDescriptor {

	private String localeCode;
	private String defaultLocaleCode;
	/**
	 * Final, unlike the two codes, which the setters may change after construction.
	 */
	private final String overrideResource;

	public LocaleDescriptor(String localeCode, String defaultLocaleCode) {
		// Null marks the absence of an override resource.
		this(localeCode, defaultLocaleCode, null);
	}

	public LocaleDescriptor(String localeCode, String defaultLocaleCode, String overrideResource) {
		this.localeCode = localeCode;
		this.defaultLocaleCode = defaultLocaleCode;
		this.overrideResource = overrideResource;
	}

	public String getLocaleCode() {
		return localeCode;
	}

	public void setLocaleCode(String localeCode) {
		this.localeCode = localeCode;
	}

	public String getDefaultLocaleCode() {
		return defaultLocaleCode;
	}

	public void setDefaultLocaleCode(String defaultLocaleCode) {
		this.defaultLocaleCode = defaultLocaleCode;
	}

	public String getOverrideResource() {
		return overrideResource;
	}

}
