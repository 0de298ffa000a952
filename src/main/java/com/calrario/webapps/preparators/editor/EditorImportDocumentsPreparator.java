/*
 * Passes an editor URL, action name and ImportDocumentsDTO straight to WebappPreparator, adding no
 * behavior of its own.
 */
package com.calrario.webapps.preparators.editor;

import com.calrario.webapps.preparators.WebappPreparator;

public class EditorImportDocumentsPreparator extends WebappPreparator {

	public EditorImportDocumentsPreparator(String editorUrl, String editorAction, ImportDocumentsDTO dto) {
		super(editorUrl, editorAction, dto);
	}

}
