/*
 * Tracks one file requested in the background: a fixed id and type, a status that starts at
 * IN_PROGRESS, and the content once it exists. The status servlet reads these fields and removes
 * finished entries that carry their content.
 */
package com.calrario.webappcommon.utilities.download;

public class RequestedFileTO {
	
	public enum FileType {
	    HTML,
	    XML,
	    JSON,
	    OTHER_FILE
	}
	
	public enum FileStatus {
	    IN_PROGRESS,
	    READY,
	    ERROR
	}

	private final String id;
	private final FileType fileType;
	private FileStatus fileStatus;
	private Object file;

	public RequestedFileTO(String id, FileType fileType) {
		super();
		this.id = id;
		this.fileType = fileType;
		// Every new request starts in progress; callers move it to READY or ERROR through
		// setFileStatus.
		this.fileStatus = FileStatus.IN_PROGRESS;
	}

	public String getId() {
		return id;
	}

	public FileType getFileType() {
		return fileType;
	}

	public FileStatus getFileStatus() {
		return fileStatus;
	}

	public void setFileStatus(FileStatus fileStatus) {
		this.fileStatus = fileStatus;
	}

	public Object getFile() {
		return file;
	}

	public void setFile(Object file) {
		this.file = file;
	}

	/**
	 * True only for an OTHER_FILE whose status is READY and whose file is set; HTML, XML and JSON
	 * entries always give false.
	 */
	public boolean canBeDownloaded() {
		return FileType.OTHER_FILE.equals(this.fileType) && FileStatus.READY.equals(this.fileStatus) && file != null;
	}

	@Override
	public String toString() {
		return "RequestedFileTO [id=" + id + ", fileType=" + fileType + ", fileStatus=" + fileStatus + ", file=" + file
				+ "]";
	}
	
}
