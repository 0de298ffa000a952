package com.calrario.tmapi;

/**
 * Translation status of a segment in a workflow step.
 */
public enum TranslationStatus {
	/**
	 * NOT_INITIALIZED means no status has been set yet, unlike NOT_TRANSLATED.
	 */
	NOT_INITIALIZED, NOT_TRANSLATED, TRANSLATED, CORRECTED
}
