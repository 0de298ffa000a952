package com.calrario.common.text.phrasesearch;

/**
 * One place where a phrase was found: its order number (from 1), its bounds and the text found.
 */
public class PhraseSearcherDescriptor {

	private final int number;
	private final int startIndex;
	/**
	 * Exclusive, as Matcher.end gives it, so endIndex minus startIndex is the found text's length.
	 */
	private final int endIndex;
	private final String foundPhrase;

	public PhraseSearcherDescriptor(int number, int startIndex, int endIndex, String foundPhrase) {
		this.number = number;
		this.startIndex = startIndex;
		this.endIndex = endIndex;
		this.foundPhrase = foundPhrase;
	}

	public int getNumber() {
		return number;
	}

	public int getStartIndex() {
		return startIndex;
	}

	public int getEndIndex() {
		return endIndex;
	}

	public String getFoundPhrase() {
		return foundPhrase;
	}
}
