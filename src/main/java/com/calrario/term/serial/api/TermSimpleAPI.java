package com.calrario.term.serial.api;

/**
 * Reduced term data: updates the term with the id, or creates a new one when the id is null or unknown.
 */
public class TermSimpleAPI {
	/**
	 * Boxed so that null can stand for "no term yet", which leads to a new term being created.
	 */
	private Long id;
	private String term;
	private String language;
	private String customer;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getTerm() {
		return term;
	}

	public void setTerm(String term) {
		this.term = term;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getCustomer() {
		return customer;
	}

	public void setCustomer(String customer) {
		this.customer = customer;
	}
}
