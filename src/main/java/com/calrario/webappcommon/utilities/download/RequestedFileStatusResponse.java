/*
 * Holds the reply the status servlet turns into JSON: the requested id, its current FileStatus
 * and, for any type except OTHER_FILE, the file content as an untyped object.
 */
package com.calrario.webappcommon.utilities.download;

public class RequestedFileStatusResponse {

	private String requestedFileId;
	private RequestedFileTO.FileStatus fileStatus;
	/**
	 * Stays null when the entry's type is OTHER_FILE.
	 */
	private Object file;

	public String getRequestedFileId() {
		return requestedFileId;
	}
	public void setRequestedFileId(String id) {
		this.requestedFileId = id;
	}
	public RequestedFileTO.FileStatus getFileStatus() {
		return fileStatus;
	}
	public void setFileStatus(RequestedFileTO.FileStatus fileStatus) {
		this.fileStatus = fileStatus;
	}
	public Object getFile() {
		return file;
	}
	public void setFile(Object file) {
		this.file = file;
	}
	
}
