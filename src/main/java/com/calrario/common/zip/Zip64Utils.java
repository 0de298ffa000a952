package com.calrario.common.zip;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Reading and unpacking zip streams (ZIP64 included); the given streams are closed.
 */
public class Zip64Utils {

	/**
	 * True when the zip holds exactly one file.
	 */
	public static boolean isOneFile(InputStream zipStream) throws IOException {
		// Directory entries are not counted, so one file inside a folder still counts as one.
		return fileNames(zipStream).size() == 1;
	}

	/**
	 * Name of the file at the given position in the zip, or null when there is none.
	 */
	public static String getEntryName(InputStream zipStream, int index) throws IOException {
		List<String> names = fileNames(zipStream);
		// The index counts files only, from 0. A negative index throws IndexOutOfBoundsException.
		return index < names.size() ? names.get(index) : null;
	}

	/**
	 * Unpacks the zip's files into the directory (made when missing) and returns them in zip order.
	 */
	public static List<File> unzipFile(File zipFile, File directory) throws IOException {
		List<File> files = new ArrayList<>();
		try (ZipInputStream zip = new ZipInputStream(new FileInputStream(zipFile))) {
			ZipEntry entry;
			while ((entry = zip.getNextEntry()) != null) {
				if (!entry.isDirectory()) {
					File file = new File(directory, entry.getName());
					// Entries such as "../x" that resolve outside the directory are refused before
					// anything is written. The separator suffix stops a sibling such as "out2"
					// from passing for "out".
					if (!file.getCanonicalPath().startsWith(directory.getCanonicalPath() + File.separator)) {
						throw new IOException("Zip entry is outside the target directory: " + entry.getName());
					}
					// Entries may name subfolders that have no directory entry of their own.
					file.getParentFile().mkdirs();
					// Reads only the current entry. A later entry with the same name overwrites
					// the file, yet both appear in the list.
					Files.copy(zip, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
					files.add(file);
				}
			}
		}
		return files;
	}

	private static List<String> fileNames(InputStream zipStream) throws IOException {
		List<String> names = new ArrayList<>();
		try (ZipInputStream zip = new ZipInputStream(zipStream)) {
			ZipEntry entry;
			while ((entry = zip.getNextEntry()) != null) {
				if (!entry.isDirectory()) {
					names.add(entry.getName());
				}
			}
		}
		return names;
	}
}
