package com.calrario.tm.xml.xliff.metrics;

/**
 * Word count of the source segments of XLIFF content.
 */
public class Metrics {

	/**
	 * Starts at 0. A long, so large totals do not overflow.
	 */
	private long words;

	public long getWords() {
		return words;
	}

	public void setWords(long words) {
		this.words = words;
	}
}
