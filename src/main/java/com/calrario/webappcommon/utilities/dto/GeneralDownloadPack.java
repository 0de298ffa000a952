/*
 * Collects the entries of one download with the output file name, a backup directory path and a
 * flag for simple files. The static helpers wrap a single string, stream or file in a one-element
 * list; addDownloadDTO grows the list lazily, and obtainZipEntryTOs exposes the same entries as
 * zip entries.
 */
package com.calrario.webappcommon.utilities.dto;

import com.calrario.common.zip.IGeneralZipEntry;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class GeneralDownloadPack {

	private List<IGeneralDownload> downloadDTOs;
	private String outputFileName;
	private String backupDirectoryPath;

	/**
	 * Defaults to false; this class only stores and returns it.
	 */
	private boolean downloadSimpleFiles = false;

	/**
	 * Builds a fresh modifiable list holding one MessageDownloadTO; for example ("a.txt", "hello")
	 * gives a list of size 1.
	 */
	public static List<IGeneralDownload> createOneDownloadTOList(String filename, String content) {
		List<IGeneralDownload> downloadDTOs = new ArrayList<IGeneralDownload>();
		MessageDownloadTO downloadDTO = new MessageDownloadTO(filename, content);
		downloadDTOs.add(downloadDTO);
		return downloadDTOs;
	}

	public static List<IGeneralDownload> createOneDownloadTOList(String filename, InputStream stream) {
		List<IGeneralDownload> downloadDTOs = new ArrayList<IGeneralDownload>();
		StreamDownloadTO downloadDTO = new StreamDownloadTO(filename, stream);
		downloadDTOs.add(downloadDTO);
		return downloadDTOs;
	}

	/**
	 * Unlike the three-argument FileDownloadTO constructor, this lets the caller set the error
	 * message and stack-trace flag.
	 */
	public static List<IGeneralDownload> createOneDownloadTOList(String filename, File file, String errorMessage, boolean showStackTrace) {
		List<IGeneralDownload> downloadDTOs = new ArrayList<IGeneralDownload>();
		FileDownloadTO downloadDTO = new FileDownloadTO(filename, file, errorMessage, showStackTrace);
		downloadDTOs.add(downloadDTO);
		return downloadDTOs;
	}

	/**
	 * Copies references into a new list typed for zip code; an unset list gives an empty result
	 * rather than null, and changes to the returned list do not touch downloadDTOs.
	 */
	public List<IGeneralZipEntry> obtainZipEntryTOs(){
		List<IGeneralZipEntry> list = new ArrayList<>();
		if(downloadDTOs!=null) {
			for(IGeneralDownload downloadTO : downloadDTOs) {
				list.add(downloadTO);
			}
		}
		return list;
	}

	/**
	 * The list is created on first add, so getDownloadDTOs returns null until then unless
	 * setDownloadDTOs ran.
	 */
	public void addDownloadDTO(IGeneralDownload downloadDTO){
		if(this.downloadDTOs==null){
			downloadDTOs = new ArrayList<IGeneralDownload>();
		}
		downloadDTOs.add(downloadDTO);
	}

	public List<IGeneralDownload> getDownloadDTOs() {
		return downloadDTOs;
	}

	public void setDownloadDTOs(List<IGeneralDownload> downloadDTOs) {
		this.downloadDTOs = downloadDTOs;
	}

	public String getOutputFileName() {
		return outputFileName;
	}

	public void setOutputFileName(String outputFileName) {
		this.outputFileName = outputFileName;
	}

	public String getBackupDirectoryPath() {
		return backupDirectoryPath;
	}

	public void setBackupDirectoryPath(String backupDirectoryPath) {
		this.backupDirectoryPath = backupDirectoryPath;
	}

	public boolean isDownloadSimpleFiles() {
		return downloadSimpleFiles;
	}

	public void setDownloadSimpleFiles(boolean downloadSimpleFiles) {
		this.downloadSimpleFiles = downloadSimpleFiles;
	}
}
