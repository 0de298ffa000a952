/*
 * Passes an editor URL, action name and EditorApproveSegmentsDTO straight to WebappPreparator,
 * adding no behavior of its own.
 */
package com.calrario.webapps.preparators.editor;

import com.calrario.webapps.preparators.WebappPreparator;

public class EditorApproveSegmentsPreparator extends WebappPreparator {

	public EditorApproveSegmentsPreparator(String editorUrl, String editorAction, EditorApproveSegmentsDTO dto) {
		super(editorUrl, editorAction, dto);
	}
}
