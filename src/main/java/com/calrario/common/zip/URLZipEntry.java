/*
 * Opens the URL's stream on each request, so every call fetches the content anew.
 */
package com.calrario.common.zip;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Zip entry fetched from a URL.
 */
public class URLZipEntry extends AZipEntry {

	private URL url;

	public URLZipEntry(String entryFileName, URL url, String errorMessage, boolean showStackTrace) {
		super(entryFileName, errorMessage, showStackTrace);
		this.url = url;
	}

	protected URL getUrl() {
		return url;
	}

	@Override
	public InputStream getInputStream() {
		try {
			return url.openStream();
		} catch (IOException e) {
			// A failure to open the connection yields the configured error text instead.
			return errorStream(e);
		}
	}
}
