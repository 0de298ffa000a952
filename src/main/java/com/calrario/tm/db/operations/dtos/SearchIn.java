package com.calrario.tm.db.operations.dtos;

/**
 * Side of the translation units that a memory search looks in.
 */
public enum SearchIn {
	/**
	 * SOURCE looks in the units' source text, TARGET in their translations.
	 */
	SOURCE, TARGET
}
