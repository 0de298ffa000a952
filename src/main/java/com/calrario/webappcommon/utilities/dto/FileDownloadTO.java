/*
 * Wraps a file on disk as a download entry by extending FileZipEntry, adding the name the file
 * originally had. The two- and three-argument constructors pass an empty error message and true
 * for the stack-trace flag; the four-argument one lets callers choose both.
 */
package com.calrario.webappcommon.utilities.dto;

import com.calrario.common.zip.FileZipEntry;

import java.io.File;

public class FileDownloadTO extends FileZipEntry implements IGeneralDownload {
	
	private String originalFileName;

	public FileDownloadTO() {
		super();
	}

	public FileDownloadTO(String entryFileName, File file) {
		super(entryFileName, file, "", true);
	}

	public FileDownloadTO(String entryFileName, File file, String originalFileName) {
		super(entryFileName, file, "", true);
		setOriginalFileName(originalFileName);
	}

	public FileDownloadTO(String entryFileName, File file, String errorMessage, boolean showStackTrace) {
		super(entryFileName, file, errorMessage, showStackTrace);
	}
	
	public String getOriginalFileName() {
		return originalFileName;
	}

	public void setOriginalFileName(String originalFileName) {
		this.originalFileName = originalFileName;
	}

	@Override
	public File getFile() {
		return super.getFile();
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("FileDownloadTO [originalFileName=");
		builder.append(originalFileName);
		builder.append(", getFileName()=");
		builder.append(getFileName());
		builder.append("]");
		return builder.toString();
	}

}
