package com.calrario.webappcommon.utilities.files;

import com.calrario.common.text.ArrayUtils;
import com.calrario.common.text.TextUtils;
import com.calrario.webappcommon.utilities.ZipWebappUtils;
import com.calrario.webappcommon.utilities.dto.DropboxFileTO;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * It is an encapsulation file to gather/group the different type of files that every web application could have.
 * 
 * Main files:
 * + translateFiles: Translation Files.
 * + materialFiles: Material Files
 * + translateZipFiles: Translation Zip files.
 * + tempTranslateFiles: Translation stored in the temp folder.
 * + tempMaterialFiles: Material stored in the temp folder.
 * + translationTexts: Translations Texts.
 * + translateDropboxFiles: Translations stored in dropbox (only links).
 * + materialDropboxFiles: Material stored in dropbox (only links).
 * + tempDropboxFiles: Files gathered from dropbox links. 
 */
public class DiskFiles {

	private List<DiskFile> translateFiles = new ArrayList<DiskFile>();
	private List<DiskFile> materialFiles = new ArrayList<DiskFile>();
	private List<DiskZipFile> translateZipFiles = new ArrayList<DiskZipFile>();
	private List<TempUploadFile> tempTranslateFiles = new ArrayList<TempUploadFile>();
	private List<TempUploadFile> tempMaterialFiles = new ArrayList<TempUploadFile>();
	private List<String> translationTexts = new ArrayList<String>();
	private List<DropboxFileTO> translateDropboxFiles = new ArrayList<DropboxFileTO>();
	private List<DropboxFileTO> materialDropboxFiles = new ArrayList<DropboxFileTO>();
	private List<File> tempDropboxFiles = new ArrayList<File>();

	public DiskFiles() {
		
	}

	/**
	 * @return Has any Translate file.
	 */
	public boolean hasAnyTranslateFile() {
		// The null check matters because addTranslateFilesName can set the list to null on a size
		// mismatch.
		return getTranslateFiles() != null && getTranslateFiles().size() > 0;
	}


	/**
	 * @return Has any Temp Translate file.
	 */
	public boolean hasAnyTempTranslateFile() {
		return getTempTranslateFiles() != null && getTempTranslateFiles().size() > 0;
	}

	/**
	 * @return Has any Zip Translate file.
	 */
	public boolean hasAnyZipTranslateFile() {
		return getTranslateZipFiles() != null && getTranslateZipFiles().size() > 0;
	}
	
	/**
	 * @return Has any Translation dropbox file.
	 */
	public boolean hasAnyTranslationDropboxFile(){
		return !ArrayUtils.isEmpty(getTranslateDropboxFiles());
	}

	/**
	 * @return Has any Translation Text.
	 */
	public boolean hasAnyTranslationTexts() {
		return getTranslationTexts() != null && getTranslationTexts().size() > 0;
	}

	/**
	 * @return Has any Translation file. Any source.
	 */
	public boolean hasAnyTranslationFile() {
		// Temp material, material and dropbox material files are not counted here.
		return hasAnyTranslateFile() || hasAnyTempTranslateFile() || hasAnyZipTranslateFile() || hasAnyTranslationTexts() || hasAnyTranslationDropboxFile();
	}

	/**
	 * Indicate if the length of the Translate files are higher than a maximum size.
	 * 
	 * @param maxSize MaxSize to check. It should be in bytes.
	 * @return True if the Translate files exceeds the MaxSize.
	 */
	public boolean excedesMaxSize(long maxSize) {

		boolean resp = false;

		long sizeSum = 0;
		
		// Only plain translate files are summed, so zip, temp and dropbox files never count toward
		// the limit. Throws if the list was nulled by addTranslateFilesName.
		for (DiskFile diskFile : translateFiles) {
			sizeSum += diskFile.length();
		}

		// A total equal to maxSize does not exceed it.
		if (sizeSum > maxSize) {
			resp = true;
		}

		return resp;
	}
	

	/**
	 * Indicate if the number of the Translate files is higher than a maximum number
	 * 
	 * @param maxTranslationsNumber Maximum number of translate files to check.
	 * @return True if the Translate files exceed the maximum number.
	 */
	public boolean excedesMaxNumberTranslationFiles(int maxTranslationsNumber) {

		boolean resp = false;

		// Zip translate files are kept in a separate list and are not counted.
		if(translateFiles.size()>maxTranslationsNumber) {
			resp = true;
		}

		return resp;
	}
	

	/**
	 * Indicate if the number of the Materials files is higher than a maximum number
	 * 
	 * @param maxMaterialsNumber Maximum Number of material files to check. 
	 * @return True if the material files exceed the maximum number
	 */
	public boolean excedesMaxNumberMaterialsFiles(int maxMaterialsNumber) {

		boolean resp = false;

		if(materialFiles.size()>maxMaterialsNumber) {
			resp = true;
		}

		return resp;
	}

	/**
	 * Add a Translate Text.
	 * 
	 * @param translationText
	 */
	public void addTranslationText(String translationText) {
		//it should not be empty
		if (!TextUtils.isEmpty(translationText)){
			translationTexts.add(translationText);
		}
	}

	
	public void addTranslateFile(File file, String originalFileName) {
		if(file!=null) {
			// Wraps a single file so that it follows the same zip-or-plain routing as
			// addTranslateFiles.
			File[] files = new File[]{file};
			String[] originalFileNames = new String[]{originalFileName};
			addTranslateFiles(files, originalFileNames);
		}
	}

	public void addTranslateFile(DiskFile diskFile) {
		translateFiles.add(diskFile);
	}

	public void addTranslateZipFile(DiskZipFile diskZipFile) {
		translateZipFiles.add(diskZipFile);
	}

	public void addMaterialFile(File file, String originalFileName) {
		if(file!=null) {
			File[] files = new File[]{file};
			String[] originalFileNames = new String[]{originalFileName};
			addMaterialFiles(files, originalFileNames);
		}
	}

	public void addMaterialFile(DiskFile diskFile) {
		materialFiles.add(diskFile);
	}


	public void addTranslateFiles(File[] files, String[] originalFileNames) {

		// The two arrays are paired by index, so originalFileNames must be at least as long as
		// files. A null name passes the empty check and then fails in setOriginalFileName.
		for (int i = 0; i < files.length; i++) {
			String originalFileName = originalFileNames[i];
			if (!"".equals(originalFileName)) {
				// Whether a file is a zip is decided by its original name, not its stored path.
				if (ZipWebappUtils.isZipFile(originalFileName)) {
					DiskZipFile diskZipFile = new DiskZipFile(files[i].getAbsolutePath());
					diskZipFile.setOriginalFileName(originalFileName);
					translateZipFiles.add(diskZipFile);
				} else {
					DiskFile diskFile = new DiskFile(files[i].getAbsolutePath());
					diskFile.setOriginalFileName(originalFileName);
					translateFiles.add(diskFile);
				}
			}
		}
	}

	public void addDropboxTranslationFiles(String[] fileNames, String[] fileLinks){
		if(fileNames!=null && fileLinks!=null){
			// The two arrays are paired by index, so fileLinks must be at least as long as
			// fileNames.
			for(int i=0; i<fileNames.length; i++){
				translateDropboxFiles.add(new DropboxFileTO(fileNames[i], fileLinks[i]));
			}
		}
	}

	/**
	 * Set the original file names of the translate files.
	 * Should match one to one (order and quantity) with the collections disk files.
	 * 
	 * @param fileNames
	 */
	public void addTranslateFilesName(String[] fileNames) {
		// A null array throws here instead of being treated as a mismatch.
		if (translateFiles.size() == fileNames.length) {
			int i = 0;
			for (DiskFile translateFile : translateFiles) {
				translateFile.setOriginalFileName(fileNames[i++]);
			}
		} else {
			//Sizes do not match: discard the files.
			translateFiles = null;
		}
	}

	public void addMaterialFiles(File[] files, String[] originalFileNames) {

		for (int i = 0; i < files.length; i++) {
			String originalFileName = originalFileNames[i];
			if (!"".equals(originalFileName)) {
				DiskFile diskFile = new DiskFile(files[i].getAbsolutePath());
				diskFile.setOriginalFileName(originalFileName);
				materialFiles.add(diskFile);
			}
		}
	}

	/**
	 * Set the original file names of the material files.
	 * Should match one to one (order and quantity) with the collections disk files.
	 * 
	 * @param fileNames
	 */
	public void addMaterialFilesName(String[] fileNames) {
		if (materialFiles.size() == fileNames.length) {
			int i = 0;
			for (DiskFile materialFile : materialFiles) {
				materialFile.setOriginalFileName(fileNames[i++]);
			}
		} else {
			//Sizes do not match: discard the files.
			materialFiles = null;
		}
	}

	/**
	 * Add Temp Translate Files.  These files are files already uploaded and stored in the temp folder.
	 * 
	 * @param fileRelativePaths File relative path.
	 */
	public void addTempTranslationFiles(String[] fileRelativePaths) {
		// Each path is wrapped as given, and a null array throws.
		for (int i = 0; i < fileRelativePaths.length; i++) {
			TempUploadFile tempFile = new TempUploadFile(fileRelativePaths[i]);
			tempTranslateFiles.add(tempFile);
		}
	}

	/**
	 * Add Temp Material Files. These files are files already uploaded and stored in the temp folder.
	 * 
	 * @param fileRelativePaths File relative path
	 */
	public void addTempMaterialFiles(String[] fileRelativePaths) {
		for (int i = 0; i < fileRelativePaths.length; i++) {
			TempUploadFile tempFile = new TempUploadFile(fileRelativePaths[i]);
			tempMaterialFiles.add(tempFile);
		}
	}

	public void addDropboxMaterialFiles(String[] fileNames, String[] fileLinks){
		if(fileNames!=null && fileLinks!=null){
			for(int i=0; i<fileNames.length; i++){
				materialDropboxFiles.add(new DropboxFileTO(fileNames[i], fileLinks[i]));
			}
		}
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

	/**
	 * @return Return Translate zip files.
	 */
	public List<DiskZipFile> getTranslateZipFiles() {
		return translateZipFiles;
	}

	/**
	 * @return Return the Translate Temp files. Files coming from the temp folder.
	 */
	public List<TempUploadFile> getTempTranslateFiles() {
		return tempTranslateFiles;
	}

	/**
	 * @return Return the Material temp Files. Files coming from the temp folder.
	 */
	public List<TempUploadFile> getTempMaterialFiles() {
		return tempMaterialFiles;
	}

	/**
	 * @return Translation Texts.
	 */
	public List<String> getTranslationTexts() {
		return translationTexts;
	}

	public List<DropboxFileTO> getTranslateDropboxFiles() {
		return translateDropboxFiles;
	}

	public List<DropboxFileTO> getMaterialDropboxFiles() {
		return materialDropboxFiles;
	}

	/**
	 * Temp Files gathered from dropbox links.
	 * 
	 * @return Files.
	 */
	public List<File> getTempDropboxFiles() {
		return tempDropboxFiles;
	}

}
