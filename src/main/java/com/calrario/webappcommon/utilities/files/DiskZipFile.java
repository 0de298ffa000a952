package com.calrario.webappcommon.utilities.files;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

/**
 * File representation class to group several attributes used in Disk management (relative Path, extension, original file name...).
 * (Should use it for Zip file)
 */
public class DiskZipFile extends File {

	private static final long serialVersionUID = 1L;
	
	private String originalFileName;
	
	private String baseDir = null;
	private String relativePath = null;
	private String extension = null;
	
	private boolean translatable = false;

	private ZipFile zipFile;
	private List<DiskZipFileEntry> entries;
	
	public DiskZipFile(String pathname) {
		super(pathname);
	}
	
	public List<DiskZipFileEntry> getEntries() throws ZipException, IOException {
		
		// Entries are read only once and cached, so later changes to the archive on disk are not
		// seen.
		if (entries == null) {
			entries = new ArrayList<DiskZipFileEntry>();
			
			// The ZipFile stays open after this call so that entry streams can be read, and
			// close() releases it.
			zipFile = new ZipFile(this);
			
			Enumeration<? extends ZipEntry> en = zipFile.entries();
			
			while (en.hasMoreElements()) {
				ZipEntry zipEntry = en.nextElement();
				//we just bring back files not folders.
				if (!zipEntry.getName().endsWith("/") && !zipEntry.getName().endsWith("\\\\")) {
					DiskZipFileEntry diskZipFileEntry = new DiskZipFileEntry(zipFile, zipEntry);
					entries.add(diskZipFileEntry);
				}
			}
		}
		
		return entries;
	}
	
	/**
	 * 
	 * @return The zip file relative path
	 */
	public String getRelativePath() {
		
		if (relativePath == null) {
			String absolutePath = getAbsolutePath();
			// This uses the same case-insensitive, backslash-based prefix rule as DiskFile.
			if (absolutePath != null && baseDir != null && absolutePath.length() > baseDir.length() && absolutePath.toLowerCase().startsWith(baseDir.toLowerCase().replaceAll("/", "\\\\"))) {
				relativePath = absolutePath.substring(baseDir.length() + 1);
			} else {
				relativePath = "";
			}
		}
		return relativePath;
	}

	/**
	 * 
	 * @return The ZipFile extension. Basically a 3-4 length word at the end of the zip file name.
	 */
	public String getExtension() {
		
		if (extension == null) {
			String fileName = getName();
			if (fileName.matches(".+[.][a-zA-Z]{3,4}$")) {
				// Keeps the letters without the dot, e.g. "a.docx" gives "docx" and "a.zip" gives
				// "zip".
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
				stream = null;
			}
		}

		return stream;
	}
	
	/**
	 * Close the ZipFile object opened by getEntries().
	 * It should not be called while the entry streams are still in use.
	 * @throws IOException 
	 */
	public void close() throws IOException {
		// Calling this before getEntries does nothing. Cached entries keep pointing at the closed
		// ZipFile.
		if (zipFile != null) {
			zipFile.close();
		}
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
	 * Set original file name.
	 * 
	 * @param originalFileName
	 */
	public void setOriginalFileName(String originalFileName) {
		this.originalFileName = originalFileName;
	}
	
}
