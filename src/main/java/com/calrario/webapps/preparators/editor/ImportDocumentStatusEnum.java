/*
 * Lists the status values used by ImportDocumentResult and ImportDocumentProgressResponse.
 */
package com.calrario.webapps.preparators.editor;

public enum ImportDocumentStatusEnum {
	IN_PROGRESS,
	DONE,
	ERROR,
	UNKNOWN,
	INVALID
}
