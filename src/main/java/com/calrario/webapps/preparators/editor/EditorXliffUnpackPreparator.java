/*
 * Passes the editor URL, the editor action and an EditorXliffUnpackDTO unchanged to
 * WebappPreparator, adding no behaviour of its own.
 */
package com.calrario.webapps.preparators.editor;

import com.calrario.webapps.preparators.WebappPreparator;

public class EditorXliffUnpackPreparator extends WebappPreparator {

	public EditorXliffUnpackPreparator(String editorUrl, String editorAction,
			EditorXliffUnpackDTO dto) {
		super(editorUrl, editorAction, dto);
	}
	
}
