package com.calrario.webservice.tm.manager;

/**
 * A background import or export task of the TM manager and the file it worked on.
 */
public class TmTaskDetails {
	/**
	 * Primitive, so an unset id reads as 0.
	 */
	private long id;
	/**
	 * Same kind of value as TMHistorySearchTO.taskType, for example IMPORT or EXPORT.
	 */
	private String taskType;
	private String fileName;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getTaskType() {
		return taskType;
	}

	public void setTaskType(String taskType) {
		this.taskType = taskType;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
}
