package com.calrario.webappcommon.utilities;

import com.calrario.common.zip.IGeneralZipEntry;
import com.calrario.common.zip.ZipUtils;
import com.calrario.webappcommon.utilities.dto.FileDownloadTO;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Zip helpers of the download servlets.
 */
public class ZipWebappUtils {

	public static boolean isZipFile(String fileName) {
		return ZipUtils.isZipFile(fileName);
	}

	/**
	 * Download name of a lone archive entry: a file's original name when it has one.
	 */
	public static String obtainZipFileName(IGeneralZipEntry zipEntry) {
		// Only FileDownloadTO entries carry an original name. Other entries, or a null original
		// name, fall back to the entry's file name.
		if (zipEntry instanceof FileDownloadTO && ((FileDownloadTO) zipEntry).getOriginalFileName() != null) {
			return ((FileDownloadTO) zipEntry).getOriginalFileName();
		}
		return zipEntry.getFileName();
	}

	public static ByteArrayOutputStream compressedFiles(List<IGeneralZipEntry> entries) throws IOException {
		return ZipUtils.zipEntries(entries);
	}

	/**
	 * The output name with ".zip" added when it has no such ending.
	 */
	public static String prepareZipFileName(String outputFileName) {
		// For example, "out" becomes "out.zip" and "out.zip" stays as it is. ZipUtils decides what
		// counts as a zip name.
		return isZipFile(outputFileName) ? outputFileName : outputFileName + ".zip";
	}
}
