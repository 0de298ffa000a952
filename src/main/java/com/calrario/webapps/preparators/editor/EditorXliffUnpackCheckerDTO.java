/*
 * Adds a list of EditorXliffUnpack entries to the inherited user login fields; the list is null
 * until set.
 */
package com.calrario.webapps.preparators.editor;

import java.util.List;

public class EditorXliffUnpackCheckerDTO extends UserLoginDTO
{
	private List<EditorXliffUnpack> editorXliffUnpacks;

	public List<EditorXliffUnpack> getEditorXliffUnpacks()
	{
		return editorXliffUnpacks;
	}

	public void setEditorXliffUnpacks(List<EditorXliffUnpack> editorXliffUnpacks)
	{
		this.editorXliffUnpacks = editorXliffUnpacks;
	}
}
