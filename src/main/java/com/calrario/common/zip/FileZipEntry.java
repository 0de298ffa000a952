/*
 * Serves a disk file's content as the entry stream, opening a new FileInputStream on each request.
 */
package com.calrario.common.zip;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Zip entry read from a file on disk.
 */
public class FileZipEntry extends AZipEntry {

	private File file;

	public FileZipEntry() {
	}

	public FileZipEntry(String entryFileName, File file, String errorMessage, boolean showStackTrace) {
		super(entryFileName, errorMessage, showStackTrace);
		this.file = file;
	}

	public File getFile() {
		return file;
	}

	@Override
	public InputStream getInputStream() {
		try {
			return new FileInputStream(file);
		} catch (IOException e) {
			// A missing or unreadable file yields the error text instead of an exception.
			return errorStream(e);
		}
	}
}
