/*
 * Serializable settings for one phrase search: the phrase and three independent match flags, all
 * false by default. Nothing here stops combinations such as whole words and whole segments being
 * set together.
 */
package com.calrario.tm2.document.dto;

import java.io.Serializable;

/**
 * A phrase to search for and how to match it.
 */
public class PhraseSearchDescriptor implements Serializable {

	/**
	 * Fixed at 1, so a stream written before a field was added still loads, with the new field at
	 * its default.
	 */
	private static final long serialVersionUID = 1L;

	private String phrase;
	private boolean caseSensitive;
	private boolean wholeWords;
	private boolean wholeSegments;

	public String getPhrase() {
		return phrase;
	}

	public void setPhrase(String phrase) {
		this.phrase = phrase;
	}

	public boolean isCaseSensitive() {
		return caseSensitive;
	}

	public void setCaseSensitive(boolean caseSensitive) {
		this.caseSensitive = caseSensitive;
	}

	public boolean isWholeWords() {
		return wholeWords;
	}

	public void setWholeWords(boolean wholeWords) {
		this.wholeWords = wholeWords;
	}

	public boolean isWholeSegments() {
		return wholeSegments;
	}

	public void setWholeSegments(boolean wholeSegments) {
		this.wholeSegments = wholeSegments;
	}
}
