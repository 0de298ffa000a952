package com.calrario.webappcommon.machinetranslation.to;

/**
 * One engine built in a SmartMate account: the oid sent as engineOID when translating, its name
 * and language pair.
 */
public class SmartMateEngine {
	/**
	 * Sent as engineOID when translating, so it must come from the same account.
	 */
	private String oid;
	private String name;
	private String sourceLanguage;
	private String targetLanguage;

	public String getOid() {
		return oid;
	}
	public String getTargetLanguage() {
		return targetLanguage;
	}
	/**
	 * Shows all four fields, for logging.
	 */
	@Override
	public String toString() {
		return "SmartMateEngine [oid=" + oid + ", name=" + name + ", sourceLanguage=" + sourceLanguage + ", targetLanguage=" + targetLanguage + "]";
	}
}
