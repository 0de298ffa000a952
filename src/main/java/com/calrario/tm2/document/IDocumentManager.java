package com.calrario.tm2.document;

/**
 * Manager of a translated document.
 */
public interface IDocumentManager {

	/**
	 * Where a search in the document looks.
	 */
	enum SearchType {
		/**
		 * SEGMENT_ID matches segment ids, not text; SOURCE_AND_TARGET looks on both sides.
		 */
		SOURCE, TARGET, SEGMENT_ID, SOURCE_AND_TARGET
	}

	IDocumentSettings getDocumentSettings();
}
