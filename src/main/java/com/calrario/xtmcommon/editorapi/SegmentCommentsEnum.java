package com.calrario.xtmcommon.editorapi;

/**
 * Rights of an editor user to segment comments.
 */
public enum SegmentCommentsEnum {
}
