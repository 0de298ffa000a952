/*
 * Wraps the Long id of one editor XLIFF, which stays null until set.
 */
package com.calrario.webapps.preparators.editor;

public class EditorXliffUnpack
{
	private Long editorXliffId;

	public Long getEditorXliffId()
	{
		return editorXliffId;
	}

	public void setEditorXliffId(Long editorXliffId)
	{
		this.editorXliffId = editorXliffId;
	}
}
