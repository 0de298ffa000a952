/*
 * Download entry whose content comes from an InputStream, handed with its entry name to
 * StreamZipEntry; this class adds no state of its own.
 */
package com.calrario.webappcommon.utilities.dto;

import com.calrario.common.zip.StreamZipEntry;

import java.io.InputStream;

public class StreamDownloadTO extends StreamZipEntry implements IGeneralDownload {

	public StreamDownloadTO() {
		super();
	}

	public StreamDownloadTO(String entryFileName, InputStream stream) {
		super(entryFileName, stream);
	}

}
