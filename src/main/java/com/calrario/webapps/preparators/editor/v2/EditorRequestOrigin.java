package com.calrario.webapps.preparators.editor.v2;

/**
 * The request origin determines where the editor was called from.
 */
public enum EditorRequestOrigin {
	/**
	 * The editor was called from an API call 
	 */
	API,
	/**
	 * Values carry no data; code that switches on them must handle each one.
	 */
	LOCAL_SYSTEM,
	SUBCONTRACTOR
}
