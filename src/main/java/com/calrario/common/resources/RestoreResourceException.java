package com.calrario.common.resources;

/**
 * Thrown when a suspended resource cannot be restored.
 */
public class RestoreResourceException extends Exception {
	/**
	 * It has only the default constructor, so it carries no message or cause.
	 */
	private static final long serialVersionUID = 1L;
}
