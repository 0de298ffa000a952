/*
 * Text filter with a search side and a phrase, both null until set. The type is fixed as
 * TEXT_SEGMENT_FILTER by the constructor, and the base comparison decides keep or drop.
 */
package com.calrario.tmapi.segmentfilters;

/**
 * Keeps segments whose source or target holds a phrase.
 */
public class TextBasedSegmentFilter extends ASegmentFilter {

	private static final long serialVersionUID = 1L;

	/**
	 * Null means no side is chosen, and nothing defaults it to SOURCE.
	 */
	private TextBasedSegmentFilterSearchFieldEnum searchField;
	private String phrase;

	public TextBasedSegmentFilter() {
		super(SegmentFilterType.TEXT_SEGMENT_FILTER);
	}

	public TextBasedSegmentFilterSearchFieldEnum getSearchField() {
		return searchField;
	}

	public void setSearchField(TextBasedSegmentFilterSearchFieldEnum searchField) {
		this.searchField = searchField;
	}

	public String getPhrase() {
		return phrase;
	}

	public void setPhrase(String phrase) {
		this.phrase = phrase;
	}
}
