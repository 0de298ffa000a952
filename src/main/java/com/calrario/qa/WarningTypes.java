package com.calrario.qa;

/**
 * Kinds of QA warnings; the names are written as the type of each warning in QA replies.
 */
public enum WarningTypes {
	/**
	 * Renaming a constant changes the type written into marked text.
	 */
	IdenticaSourceAndTarget, MultiplePunctuationMarks, UnevenNumberofOpeningAndClosingBrackets, TermTranslationNotFound
}
