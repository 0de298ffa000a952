/*
 * Subtype of EditorUpdateDocumentDTO with no fields of its own, giving this request a distinct
 * type.
 */
package com.calrario.webapps.preparators.editor;

public class EditorInitializeDocumentDTO extends EditorUpdateDocumentDTO {
	
	public EditorInitializeDocumentDTO() {
	}
	


}
