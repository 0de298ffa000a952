package com.calrario.common.zip;

import java.io.IOException;
import java.io.InputStream;

/**
 * One entry of a zip or download: its name and its content.
 */
public interface IGeneralZipEntry {

	String getFileName();

	/**
	 * Each call may open a new stream, and the caller closes it.
	 */
	InputStream getInputStream() throws IOException;
}
