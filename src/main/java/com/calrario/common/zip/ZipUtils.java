package com.calrario.common.zip;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Zip helpers: archive names, copying an entry, zipping entries or a directory.
 */
public class ZipUtils {

	public static boolean isZipFile(String fileName) {
		return fileName != null && fileName.toLowerCase().endsWith(".zip");
	}

	public static boolean isTippFile(String fileName) {
		return fileName != null && fileName.toLowerCase().endsWith(".tipp");
	}

	/**
	 * The entry's content as it is, not packed.
	 */
	public static ByteArrayOutputStream zipEntryIntoOutputStream(IGeneralZipEntry entry) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (InputStream in = entry.getInputStream()) {
			// Copied raw, so the result holds the entry's bytes and not a zip.
			in.transferTo(out);
		}
		return out;
	}

	/**
	 * Packs the entries into one zip, each under its file name.
	 */
	public static ByteArrayOutputStream zipEntries(List<? extends IGeneralZipEntry> entries) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(out)) {
			for (IGeneralZipEntry entry : entries) {
				// A repeated file name makes putNextEntry throw ZipException.
				zip.putNextEntry(new ZipEntry(entry.getFileName()));
				// Each entry's stream is closed before the next one opens.
				try (InputStream in = entry.getInputStream()) {
					in.transferTo(zip);
				}
				zip.closeEntry();
			}
		}
		return out;
	}

	/**
	 * Zips every file under the directory (paths relative to it) into the stream; a null filter
	 * takes all files.
	 */
	public static void zipAllFilesInDirectoryNoIndex(File directory, OutputStream outputStream, FileFilter filter)
			throws IOException {
		ZipOutputStream zip = new ZipOutputStream(outputStream);
		addDirectory(zip, directory, "", filter);
		// finish rather than close, so the caller's stream stays open for more output.
		zip.finish();
		zip.flush();
	}

	private static void addDirectory(ZipOutputStream zip, File directory, String prefix, FileFilter filter) throws IOException {
		File[] files = directory.listFiles();
		// listFiles gives null for an unreadable directory or an I/O error, and such a directory
		// is skipped.
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isDirectory()) {
				// Empty directories get no entry. The filter applies to files only, so every
				// directory is walked.
				addDirectory(zip, file, prefix + file.getName() + "/", filter);
			} else if (filter == null || filter.accept(file)) {
				zip.putNextEntry(new ZipEntry(prefix + file.getName()));
				Files.copy(file.toPath(), zip);
				zip.closeEntry();
			}
		}
	}
}
