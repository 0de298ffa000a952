package com.calrario.webappcommon.utilities.files;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * File representation class to group several attributes used in Disk management (relative Path, extension, original file name...).
 */
public class DiskFile extends File {

	private static final long serialVersionUID = 1L;
	
	private String originalFileName;
	
	private String baseDir = null;
	private String relativePath = null;
	private String extension = null;
	
	private boolean translatable = false;
	
	public DiskFile(String pathname) {
		super(pathname);
	}
	
	/**
	 * 
	 * @return The file relative path
	 */
	public String getRelativePath() {
		
		if (relativePath == null) {
			String absolutePath = getAbsolutePath();
			// The base dir is lowercased and its forward slashes turned into backslashes before
			// the prefix test, so the match is case-insensitive and assumes backslash separators
			// in the absolute path.
			if (absolutePath != null && baseDir != null && absolutePath.length() > baseDir.length() && absolutePath.toLowerCase().startsWith(baseDir.toLowerCase().replaceAll("/", "\\\\"))) {
				relativePath = absolutePath.substring(baseDir.length() + 1);
			} else {
				// The result is cached, so "" stays until setBaseDir clears it.
				relativePath = "";
			}
		}
		return relativePath;
	}
	
	/**
	 * 
	 * @return The file extension. Basically a 3-4 length word at the end of the file name.
	 */
	public String getExtension() {
		
		if (extension == null) {
			String fileName = getName();
			// Only 3 or 4 letters after the last dot count, with at least one character before the
			// dot.
			if (fileName.matches(".+[.][a-zA-Z]{3,4}$")) {
				// Keeps the letters after the last dot, e.g. "a.docx" gives "docx" and "a.txt" gives
				// "txt".
				extension = fileName.substring(fileName.lastIndexOf('.') + 1);
			} else {
				extension = "";
			}
		}
		return extension;
	}

	/**
	 * @return Get the base directory what should be used to extract the relative path.
	 */
	public String getBaseDir() {
		return baseDir;
	}

	/**
	 * Set the base directory what should be used to extract the relative path.
	 * 
	 * @param baseDir Base directory
	 */
	public void setBaseDir(String baseDir) {
		this.baseDir = baseDir;
		// Clears the cached relative path so the next call recomputes it against the new base dir.
		this.relativePath = null;
	}
	
	/**
	 * Obtain the File stream.
	 * 
	 * @return stream
	 */
	public InputStream getFileStream() {
		
		InputStream stream = null;
		
		if (exists()) {
			try {
				stream = new FileInputStream(this);
			} catch (IOException e) {
				// Callers get null both when the file is missing and when it cannot be opened, and
				// must close any stream returned.
				stream = null;
			}
		}

		return stream;
	}

	/**
	 * @return Is translatable.
	 */
	public boolean isTranslatable() {
		return translatable;
	}

	/**
	 * Set if it is translatable.
	 * 
	 * @param translatable 
	 */
	public void setTranslatable(boolean translatable) {
		this.translatable = translatable;
	}
	
	/**
	 * @return original file name.
	 */
	public String getOriginalFileName() {
		return originalFileName;
	}

	/**
	 * Set original file name. The extension is stored in lower case.
	 * 
	 * @param originalFileName
	 */
	public void setOriginalFileName(String originalFileName) {
		// Throws on a null name. Only the last extension is lowercased, e.g. "Report.V1.DOC"
		// becomes "Report.V1.doc".
		int extIndex = originalFileName.lastIndexOf(".");
		if (extIndex != -1) {
			String ext = originalFileName.substring(extIndex);
			originalFileName = originalFileName.replaceFirst(Pattern.quote(ext)+"$", Matcher.quoteReplacement(ext.toLowerCase()));
		}
		this.originalFileName = originalFileName;
	}
}
