package com.calrario.tm2.document;

/**
 * Memory settings of a translated document.
 */
public interface IDocumentSettings {

	/**
	 * Whether memory units with the reversed language pair may match.
	 */
	boolean isAllowReverseMemory();

	boolean isAllowVariantMatchingForSource();

	boolean isAllowVariantMatchingForTarget();
}
