package com.calrario.term.serial.api;

/**
 * Terminology search criteria: customer, language and text the terms contain; empty criteria match all.
 */
public class TermSearchAPI {
	/**
	 * Each criterion is set on its own; one that is never set stays null.
	 */
	private String customer;
	private String language;
	/**
	 * Text the terms must contain.
	 */
	private String text;

	public String getCustomer() {
		return customer;
	}

	public void setCustomer(String customer) {
		this.customer = customer;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
