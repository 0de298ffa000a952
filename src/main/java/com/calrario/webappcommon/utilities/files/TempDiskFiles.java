package com.calrario.webappcommon.utilities.files;

import java.util.ArrayList;
import java.util.List;

/**
 * Temp Version of the DiskFiles class. It is to store the uploaded files temporally.
 * Zip files are not included.
 */
public class TempDiskFiles {

	private List<DiskFile> translateFiles = new ArrayList<DiskFile>();
	private List<DiskFile> materialFiles = new ArrayList<DiskFile>();

	public TempDiskFiles() {
	}

	public void addTranslateFile(String fileName, String originalFileName) {
		// An empty name is skipped, but a null name is not, and setOriginalFileName throws on a
		// null original name.
		if (!"".equals(fileName)) {
			DiskFile diskFile = new DiskFile(fileName);
			diskFile.setOriginalFileName(originalFileName);
			translateFiles.add(diskFile);
		}
	}

	public void addMaterialFile(String filePath, String originalFileName) {
		// Unlike addTranslateFile, an empty path is not filtered here.
		DiskFile diskFile = new DiskFile(filePath);
		diskFile.setOriginalFileName(originalFileName);
		materialFiles.add(diskFile);
	}

	/**
	 * @return Translate files.
	 */
	public List<DiskFile> getTranslateFiles() {
		return translateFiles;
	}

	public void setTranslateFiles(List<DiskFile> translateFiles) {
		this.translateFiles = translateFiles;
	}

	/**
	 * @return Material files.
	 */
	public List<DiskFile> getMaterialFiles() {
		return materialFiles;
	}

	public void setMaterialFiles(List<DiskFile> materialFiles) {
		this.materialFiles = materialFiles;
	}

}
