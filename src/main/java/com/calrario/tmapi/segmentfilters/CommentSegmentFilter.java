/*
 * Comment filter whose type is fixed by the base constructor. Its four criteria are write-only
 * here and stay null when unset. The base comparison type still decides whether matching segments
 * are kept or dropped.
 */
package com.calrario.tmapi.segmentfilters;

import com.calrario.xtmcommon.editorapi.CommentVisibilityEnum;

import java.util.Date;

/**
 * Keeps segments with comments of a category, made in a time range, visible to the user.
 */
public class CommentSegmentFilter extends ASegmentFilter {

	private static final long serialVersionUID = 1L;

	private CommentVisibilityEnum commentsVisibility;
	private CommentCategory commentCategory;
	/**
	 * Both bounds are stored as given, and nothing checks that createdFrom comes before createdTo.
	 */
	private Date createdFrom;
	private Date createdTo;

	public CommentSegmentFilter() {
		super(SegmentFilterType.COMMENTS_SEGMENT_FILTER);
	}

	public void setCommentsVisibility(CommentVisibilityEnum commentsVisibility) {
		this.commentsVisibility = commentsVisibility;
	}

	public void setCommentCategory(CommentCategory commentCategory) {
		this.commentCategory = commentCategory;
	}

	public void setCreatedFrom(Date createdFrom) {
		this.createdFrom = createdFrom;
	}

	public void setCreatedTo(Date createdTo) {
		this.createdTo = createdTo;
	}
}
