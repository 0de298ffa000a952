package com.calrario.xtmcommon.pmapi;

/**
 * Tasks of a linguist by activity: not yet accepted, being worked on, or finished.
 */
public enum TaskActivityEnum {
	/**
	 * Order follows a task's life from pending to finished.
	 */
	PENDING, ACTIVE, FINISHED
}
