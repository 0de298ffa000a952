package com.calrario.webappcommon.utilities.dto;

/**
 * A file chosen in Dropbox: its name and its download link.
 */
public class DropboxFileTO {

	/**
	 * Both fields are final, so an instance cannot change once built.
	 */
	private final String fileName;
	private final String fileLink;

	public DropboxFileTO(String fileName, String fileLink) {
		this.fileName = fileName;
		this.fileLink = fileLink;
	}
}
