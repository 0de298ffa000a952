package com.calrario.tmapi.segmentfilters;

/**
 * Base of the segment filters: its type and how it compares (IS by default).
 */
public abstract class ASegmentFilter implements ISegmentFilter {

	private static final long serialVersionUID = 1L;

	/**
	 * Set by the subclass constructor and final, so it never changes.
	 */
	private final SegmentFilterType type;
	/**
	 * Starts as IS, so a new filter keeps what it matches until it is set to IS_NOT.
	 */
	private EditorSegmentFilterComparisionEnum comparisonType = EditorSegmentFilterComparisionEnum.IS;

	protected ASegmentFilter(SegmentFilterType type) {
		this.type = type;
	}

	@Override
	public SegmentFilterType getType() {
		return type;
	}

	@Override
	public EditorSegmentFilterComparisionEnum getComparisonType() {
		return comparisonType;
	}

	@Override
	public void setComparisonType(EditorSegmentFilterComparisionEnum comparisonType) {
		this.comparisonType = comparisonType;
	}
}
