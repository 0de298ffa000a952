package com.calrario.tmapi.files;

/**
 * Kinds of file generated from a project.
 */
public enum ProjectFileType {
	/**
	 * TARGET is the translated file; XLIFF is the project's XLIFF file.
	 */
	TARGET, XLIFF
}
