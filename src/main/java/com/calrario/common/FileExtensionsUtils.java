package com.calrario.common;

/**
 * File name extension helpers.
 */
public class FileExtensionsUtils {

	/**
	 * Drops the last extension: "report.docx.zip" gives "report.docx"; a name without one stays.
	 */
	public static String removeOneExtension(String fileName) {
		int dot = fileName.lastIndexOf('.');
		// dot > 0 keeps a name that starts with its only dot whole, e.g. ".profile".
		return dot > 0 ? fileName.substring(0, dot) : fileName;
	}
}
