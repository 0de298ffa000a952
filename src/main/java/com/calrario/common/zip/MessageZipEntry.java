/*
 * Serves an in-memory text as a UTF-8 byte stream, with no error message set.
 */
package com.calrario.common.zip;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Zip entry whose content is a text, written in UTF-8.
 */
public class MessageZipEntry extends AZipEntry {

	private String content;

	public MessageZipEntry() {
	}

	public MessageZipEntry(String entryFileName, String content) {
		super(entryFileName, null, false);
		this.content = content;
	}

	@Override
	public InputStream getInputStream() {
		// A null content gives an empty entry, and each call returns a fresh stream.
		return new ByteArrayInputStream((content == null ? "" : content).getBytes(StandardCharsets.UTF_8));
	}
}
