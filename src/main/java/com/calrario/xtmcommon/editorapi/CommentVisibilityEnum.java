package com.calrario.xtmcommon.editorapi;

/**
 * Which comments an editor user sees.
 */
public enum CommentVisibilityEnum {
	ONLY_CURRENT_USER_CORRECTIONS
}
