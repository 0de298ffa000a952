/*
 * Extends the document-update fields with an editor role and an approvingTM flag, and prints both
 * in toString.
 */
package com.calrario.webapps.preparators.editor;

public class EditorRecreateMemoryDTO extends EditorUpdateDocumentDTO {

	private EditorRoleManager.EditorRole role;
	private boolean approvingTM;

	public EditorRoleManager.EditorRole getRole() {
		return role;
	}

	public void setRole(EditorRoleManager.EditorRole role) {
		this.role = role;
	}
	
	public boolean isApprovingTM() {
		return approvingTM;
	}

	public void setApprovingTM(boolean approvingTM) {
		this.approvingTM = approvingTM;
	}

	@Override
	public String toString() {
		// Output has the form EditorRecreateMemoryDTO [role=R, approvingTM=false,
		// toString()=<parent text>], with the parent's text nested inside the brackets; a null
		// role prints as null.
		StringBuilder builder = new StringBuilder();
		builder.append("EditorRecreateMemoryDTO [role=");
		builder.append(role);
		builder.append(", approvingTM=");
		builder.append(approvingTM);
		builder.append(", toString()=");
		builder.append(super.toString());
		builder.append("]");
		return builder.toString();
	}
	
}
