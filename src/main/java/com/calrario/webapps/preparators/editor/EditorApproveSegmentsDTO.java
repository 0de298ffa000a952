/*
 * Adds an approving flag and an editor role to the document-update fields inherited from
 * EditorUpdateDocumentDTO; both are only stored and returned.
 */
package com.calrario.webapps.preparators.editor;

public class EditorApproveSegmentsDTO extends EditorUpdateDocumentDTO {

	private boolean approving;
	private EditorRoleManager.EditorRole role;
	
	public boolean isApproving() {
		return approving;
	}

	public void setApproving(boolean approving) {
		this.approving = approving;
	}

	public EditorRoleManager.EditorRole getRole() {
		return role;
	}

	public void setRole(EditorRoleManager.EditorRole role) {
		this.role = role;
	}


}
