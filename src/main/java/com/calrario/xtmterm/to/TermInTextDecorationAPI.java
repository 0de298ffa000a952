/*
 * Carries a text to be decorated with terms, together with its source and target languages, the
 * main customer and further customers, a stemming switch and matching penalty tags. It is a plain
 * bean with one getter and setter per field and no checks or defaults, so a reader must handle
 * every unset field.
 */
package com.calrario.xtmterm.to;

import com.calrario.xtmcommon.tags.MatchingPenaltiesTagsTO;
import java.util.List;

/**
 * A text and the options to decorate it with terms of the customers in the given languages.
 */
public class TermInTextDecorationAPI {
	private String textContent;
	private String sourceLanguage;
	private String targetLanguage;
	private String customer;
	/**
	 * Null until set; nothing here replaces it with an empty list.
	 */
	private List<String> additionalCustomers;
	/**
	 * A primitive, so it reads false when never set.
	 */
	private boolean useTerminologyStemming;
	/**
	 * Null until set; no default penalties are created here.
	 */
	private MatchingPenaltiesTagsTO matchingPenaltiesTags;

	public String getTextContent() {
		return textContent;
	}

	public void setTextContent(String textContent) {
		this.textContent = textContent;
	}

	public String getSourceLanguage() {
		return sourceLanguage;
	}

	public void setSourceLanguage(String sourceLanguage) {
		this.sourceLanguage = sourceLanguage;
	}

	public String getTargetLanguage() {
		return targetLanguage;
	}

	public void setTargetLanguage(String targetLanguage) {
		this.targetLanguage = targetLanguage;
	}

	public String getCustomer() {
		return customer;
	}

	public void setCustomer(String customer) {
		this.customer = customer;
	}

	public List<String> getAdditionalCustomers() {
		return additionalCustomers;
	}

	public void setAdditionalCustomers(List<String> additionalCustomers) {
		this.additionalCustomers = additionalCustomers;
	}

	public boolean isUseTerminologyStemming() {
		return useTerminologyStemming;
	}

	public void setUseTerminologyStemming(boolean useTerminologyStemming) {
		this.useTerminologyStemming = useTerminologyStemming;
	}

	public MatchingPenaltiesTagsTO getMatchingPenaltiesTags() {
		return matchingPenaltiesTags;
	}

	public void setMatchingPenaltiesTags(MatchingPenaltiesTagsTO matchingPenaltiesTags) {
		this.matchingPenaltiesTags = matchingPenaltiesTags;
	}
}
