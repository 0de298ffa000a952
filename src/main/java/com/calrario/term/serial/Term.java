package com.calrario.term.serial;

/**
 * One term of a concept in one language, owned by a customer; translations share the concept id.
 */
public class Term {
	/**
	 * Boxed ids may be null, so check before unboxing.
	 */
	private Long id;
	/**
	 * Terms of one concept in different languages share this id.
	 */
	private Long conceptId;
	private String term;
	private String language;
	/**
	 * The customer the term belongs to.
	 */
	private String customer;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getConceptId() {
		return conceptId;
	}

	public void setConceptId(Long conceptId) {
		this.conceptId = conceptId;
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
