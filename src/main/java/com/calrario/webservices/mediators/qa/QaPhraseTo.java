/*
 * Holds the inputs for checking one phrase: the source text, the translator's phrase, whether to
 * compare against the source, words to skip, and source and target strings with placeholders for
 * the external QA check. QualityAssuranceChecker reads each value once, through the getters, in
 * its constructor. The fields are final, but the ignored-words set is stored as the same reference
 * the caller passed, so later changes to that set stay visible.
 */
package com.calrario.webservices.mediators.qa;

import java.util.Set;

public class QaPhraseTo {
    final String sourceText;
    /**
     * The checker copies this into its input phrase and requires it to be non-null and non-empty
     * before turning on either check.
     */
    final String imputPhraseString;
    final boolean compareToSource;
    /**
     * Handed unchanged to both spellchecker calls, which receive it along with the
     * compare-to-source flag.
     */
    final Set<String> ignoredWords;
    final String sourceForMedtronic;
    final String targetForMedtronic;
    
	public QaPhraseTo(String sourceText, String imputPhraseString,
			boolean compareToSource, Set<String> ignoredWords,
			String sourceForMedtronic, String targetForMedtronic) {
		this.sourceText = sourceText;
		this.imputPhraseString = imputPhraseString;
		this.compareToSource = compareToSource;
		this.ignoredWords = ignoredWords;
		this.sourceForMedtronic = sourceForMedtronic;
		this.targetForMedtronic = targetForMedtronic;
	}

	public String getSourceText() {
		return sourceText;
	}

	public String getImputPhraseString() {
		return imputPhraseString;
	}

	public boolean isCompareToSource() {
		return compareToSource;
	}

	public Set<String> getIgnoredWords() {
		return ignoredWords;
	}

    public String getSourceForMedtronic() {
		return sourceForMedtronic;
	}

	public String getTargetForMedtronic() {
		return targetForMedtronic;
	}

	/**
	 * Prints every field, including both placeholder strings; a null value appears as the text
	 * "null".
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("QaPhraseTo [sourceText=");
		builder.append(sourceText);
		builder.append(", imputPhraseString=");
		builder.append(imputPhraseString);
		builder.append(", compareToSource=");
		builder.append(compareToSource);
		builder.append(", ignoredWords=");
		builder.append(ignoredWords);
		builder.append(", sourceForMedtronic=");
		builder.append(sourceForMedtronic);
		builder.append(", targetForMedtronic=");
		builder.append(targetForMedtronic);
		builder.append("]");
		return builder.toString();
	}
}
