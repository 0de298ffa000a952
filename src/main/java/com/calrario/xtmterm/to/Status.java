package com.calrario.xtmterm.to;

/**
 * Status of a term in the terminology database.
 */
public enum Status {
	PROPOSED, APPROVED, DEPRECATED, FORBIDDEN
}
