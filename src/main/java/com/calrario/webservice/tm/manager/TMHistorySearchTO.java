package com.calrario.webservice.tm.manager;

/**
 * Selects background tasks of one type (for example IMPORT or EXPORT); a null type selects all.
 */
public class TMHistorySearchTO {
	/**
	 * Free text; nothing in this class limits it to IMPORT or EXPORT.
	 */
	private String taskType;

	public String getTaskType() {
		return taskType;
	}

	public void setTaskType(String taskType) {
		this.taskType = taskType;
	}
}
