/*
 * Passes the editor URL, action and an EditorXliffUnpackCheckerDTO unchanged to WebappPreparator,
 * adding no behavior of its own.
 */
package com.calrario.webapps.preparators.editor;

import com.calrario.webapps.preparators.WebappPreparator;

public class EditorXliffUnpackCheckerPreparator extends WebappPreparator
{

	public EditorXliffUnpackCheckerPreparator(String editorUrl, String editorAction, EditorXliffUnpackCheckerDTO dto)
	{
		super(editorUrl, editorAction, dto);
	}

}
