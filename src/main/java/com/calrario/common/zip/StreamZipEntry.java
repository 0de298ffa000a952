package com.calrario.common.zip;

import java.io.InputStream;

/**
 * Zip entry read from a given stream; the stream can be read once.
 */
public class StreamZipEntry extends AZipEntry {

	private InputStream stream;

	public StreamZipEntry() {
	}

	public StreamZipEntry(String entryFileName, InputStream stream) {
		super(entryFileName, null, false);
		this.stream = stream;
	}

	@Override
	public InputStream getInputStream() {
		// The same stream on every call, so a second read finds it used up or closed.
		return stream;
	}
}
