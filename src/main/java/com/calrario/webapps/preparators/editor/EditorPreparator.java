/*
 * Passes an editor URL, action and login DTO to WebappPreparator; the two constructors accept
 * either this package's EditorLoginDTO or the one in the v2 package.
 */
package com.calrario.webapps.preparators.editor;

import com.calrario.webapps.preparators.WebappPreparator;

public class EditorPreparator extends WebappPreparator {

	public static final String SERVLET_URL = "releaseDocumentManager";

	public EditorPreparator(String editorUrl, String editorAction, EditorLoginDTO dto) {
		super(editorUrl, editorAction, dto);
	}

	public EditorPreparator(String editorUrl, String editorAction, com.calrario.webapps.preparators.editor.v2.EditorLoginDTO dto) {
		super(editorUrl, editorAction, dto);
	}

}
