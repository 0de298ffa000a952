package com.calrario.tmapi.segmentfilters;

/**
 * Kind of a segment comment.
 */
public enum CommentCategory {
	/**
	 * Each comment has one category, and a comment filter selects one.
	 */
	COMMENT, CORRECTION, QUERY
}
