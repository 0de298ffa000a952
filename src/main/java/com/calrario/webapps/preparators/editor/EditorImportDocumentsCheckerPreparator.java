/*
 * Passes an editor URL, action name and ImportDocumentsProgressDTO straight to WebappPreparator;
 * the constructor's DTO type is all it adds.
 */
package com.calrario.webapps.preparators.editor;

import com.calrario.webapps.preparators.WebappPreparator;

public class EditorImportDocumentsCheckerPreparator extends WebappPreparator {

	public EditorImportDocumentsCheckerPreparator(String editorUrl, String editorAction, ImportDocumentsProgressDTO dto) {
		super(editorUrl, editorAction, dto);
	}

}
