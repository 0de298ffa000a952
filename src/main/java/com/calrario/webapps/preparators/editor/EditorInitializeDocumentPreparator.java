/*
 * Hands an editor URL, action and EditorInitializeDocumentDTO to WebappPreparator, and exposes
 * ACTION_NAME as a fixed action string for callers.
 */
package com.calrario.webapps.preparators.editor;

import com.calrario.webapps.preparators.WebappPreparator;

public class EditorInitializeDocumentPreparator extends WebappPreparator {
	
	public static final String ACTION_NAME = "initializeDocument";

	public EditorInitializeDocumentPreparator(String editorUrl, String editorAction, EditorInitializeDocumentDTO dto) {
		super(editorUrl, editorAction, dto);
	}

}
