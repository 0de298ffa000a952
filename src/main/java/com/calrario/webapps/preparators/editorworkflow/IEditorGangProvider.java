/*
 * Callback that receives each gang's id, unit bounds, and started and finished flags.
 */
package com.calrario.webapps.preparators.editorworkflow;

public interface IEditorGangProvider {

	public void addEditorGang(long gangId, int start, int end, boolean resumed, boolean completed);

}
