/*
 * Passes an editor URL, action name and EditorRecreateMemoryDTO straight to WebappPreparator,
 * adding nothing else.
 */
package com.calrario.webapps.preparators.editor;

import com.calrario.webapps.preparators.WebappPreparator;

public class EditorRecreateMemoryPreparator extends WebappPreparator {

	public EditorRecreateMemoryPreparator(String editorUrl, String editorAction, EditorRecreateMemoryDTO dto) {
		super(editorUrl, editorAction, dto);
	}
	
}
