package com.calrario.webappcommon.utilities.files;

/**
 * A file uploaded earlier into the temporary upload area, by its path relative to that area.
 */
public class TempUploadFile {

	/**
	 * A path relative to the temporary upload area, not an absolute path. Final once set.
	 */
	private final String relativePath;

	public TempUploadFile(String relativePath) {
		this.relativePath = relativePath;
	}
}
