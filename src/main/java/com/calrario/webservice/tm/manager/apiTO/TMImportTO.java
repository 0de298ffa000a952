package com.calrario.webservice.tm.manager.apiTO;

/**
 * A TMX file to import: where the service reads it from and the name it is known by.
 */
public class TMImportTO {
	/**
	 * The service reads this location itself, so it must be reachable from the service side.
	 */
	private String fileURL;
	private String fileName;

	public String getFileURL() {
		return fileURL;
	}

	public void setFileURL(String fileURL) {
		this.fileURL = fileURL;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
}
