/*
 * Collects the gangs that a workflow source reports through addEditorGang into an ordered list,
 * copying each gang's id, start and end, and exposes that list through getGangs.
 */
package com.calrario.webapps.preparators.editorworkflow;

import com.calrario.webapps.preparators.editor.EditorUnitGang;

import java.util.ArrayList;
import java.util.List;

public class EditorGangProvider implements IEditorGangProvider {

	private List<EditorUnitGang> gangs = new ArrayList<EditorUnitGang>();
	
	/**
	 * add the gang to inner gang list
	 */
	@Override
	public void addEditorGang(long id, int start, int end, boolean isStarted,
			boolean isFinished) {
		EditorUnitGang gang = new EditorUnitGang();
		gang.setId(id);
		gang.setStart(start);
		gang.setEnd(end);
		
		gangs.add(gang);
	}
	
	/**
	 * Returns the list that addEditorGang keeps appending to, so the caller sees gangs added later
	 * and its own changes reach this provider.
	 */
	public List<EditorUnitGang> getGangs() {
		return gangs;
	}

}
