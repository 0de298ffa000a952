package com.calrario.common.zip;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;

/**
 * Entry whose content source may fail to open; the entry then holds the error message (and the
 * stack trace when asked), so a download always yields a file.
 */
abstract class AZipEntry implements IGeneralZipEntry {

	private String entryFileName;
	private String errorMessage;
	private boolean showStackTrace;

	/**
	 * Lets subclasses be created empty and named later through setEntryFileName.
	 */
	AZipEntry() {
	}

	AZipEntry(String entryFileName, String errorMessage, boolean showStackTrace) {
		this.entryFileName = entryFileName;
		this.errorMessage = errorMessage;
		this.showStackTrace = showStackTrace;
	}

	@Override
	public String getFileName() {
		return entryFileName;
	}

	public void setEntryFileName(String entryFileName) {
		this.entryFileName = entryFileName;
	}

	/**
	 * The exception is only read when stack traces are shown. With no message and no trace, the
	 * entry is empty.
	 */
	InputStream errorStream(Exception e) {
		StringWriter text = new StringWriter();
		text.append(errorMessage == null ? "" : errorMessage);
		if (showStackTrace) {
			text.append('\n');
			e.printStackTrace(new PrintWriter(text));
		}
		// UTF-8, like MessageZipEntry.
		return new ByteArrayInputStream(text.toString().getBytes(StandardCharsets.UTF_8));
	}
}
