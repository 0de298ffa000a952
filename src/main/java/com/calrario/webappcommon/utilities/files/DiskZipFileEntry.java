package com.calrario.webappcommon.utilities.files;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Encapsulates an entry of a Zip file.
 */
public class DiskZipFileEntry {

	/**
	 * This class implements no serializable interface, so this field has no effect.
	 */
	private static final long serialVersionUID = 1L;
	
	private String originalFileName;

	private String baseDir = null;
	private String extension = null;
	
	private boolean translatable = false;

	private ZipFile zipFile;
	private ZipEntry zipEntry;
	
	public DiskZipFileEntry(ZipFile zipFile, ZipEntry zipEntry) {
		this.zipFile = zipFile;
		this.zipEntry = zipEntry;
	}

	public String obtainName() {
		return zipEntry.getName();
	}
	
	public String obtainExtension() {
		
		if (extension == null) {
			String fileName = zipEntry.getName();
			// The extension is taken from the full entry name, which may include folder paths,
			// using the same 3-4 letter rule as DiskFile.
			if (fileName.matches(".+[.][a-zA-Z]{3,4}$")) {
				extension = fileName.substring(fileName.lastIndexOf('.') + 1);
			} else {
				extension = "";
			}
		}
		return extension;
	}
	
	public long getSize() {
		// zipEntry.getSize() itself also returns -1 when the archive does not record the size.
		long size = zipEntry == null ? -1 : zipEntry.getSize();
		return size;
	}
	
	public InputStream obtainFileStream() throws IOException {
		
		InputStream stream = null;
		
		// This fails once the owning DiskZipFile has been closed.
		stream = zipFile.getInputStream(zipEntry);
	
		return stream;
	}

	/**
	 * @return Get the base directory. 
	 */
	public String getBaseDir() {
		return baseDir;
	}

	/**
	 * Set the base directory.
	 * 
	 * @param baseDir Base directory
	 */
	public void setBaseDir(String baseDir) {
		this.baseDir = baseDir;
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
