package com.calrario.webservice.tm.manager.apiTO;

/**
 * Answer to a background export: the id of the task in the history.
 */
public class ExportTMResponseAPI {
	/**
	 * Primitive, so an answer without an id reads as 0.
	 */
	private long taskId;

	public long getTaskId() {
		return taskId;
	}

	public void setTaskId(long taskId) {
		this.taskId = taskId;
	}
}
