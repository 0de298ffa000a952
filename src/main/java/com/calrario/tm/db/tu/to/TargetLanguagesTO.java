package com.calrario.tm.db.tu.to;

import java.util.Set;

/**
 * Target languages of a memory document, kept as JSON in the document description.
 */
public class TargetLanguagesTO {
	/**
	 * A set, so a language listed twice in the JSON is kept only once.
	 */
	private Set<String> targetLanguages;

	public Set<String> getTargetLanguages() {
		return targetLanguages;
	}

	public void setTargetLanguages(Set<String> targetLanguages) {
		this.targetLanguages = targetLanguages;
	}
}
