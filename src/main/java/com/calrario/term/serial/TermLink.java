package com.calrario.term.serial;

/**
 * Identifies a stored term (link record) by its id, with its text and language.
 */
public class TermLink {
	/**
	 * Id of the stored record; the term and language travel with it.
	 */
	private Long id;
	private String term;
	private String language;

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
}
