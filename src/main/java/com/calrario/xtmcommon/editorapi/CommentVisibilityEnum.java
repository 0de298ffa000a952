package com.calrario.xtmcommon.editorapi;

/**
 * Which comments a user sees.
 */
public enum CommentVisibilityEnum {
	/**
	 * ONLY_CURRENT_USER_CORRECTIONS narrows what ALL shows to corrections made by the current
	 * user.
	 */
	ALL, ONLY_CURRENT_USER_CORRECTIONS
}
