/*
 * XLIFF:doc status filter whose set is created once, empty, and filled only through the live set
 * getStatuses returns.
 */
package com.calrario.tmapi.segmentfilters;

import com.calrario.tmapi.XliffDocTranslationStatusEnum;

import java.util.EnumSet;
import java.util.Set;

/**
 * Keeps segments with one of the XLIFF:doc statuses.
 */
public class XliffDocTranslationStatusFilter extends ASegmentFilter {

	private static final long serialVersionUID = 1L;

	/**
	 * EnumSet drops repeats and iterates in enum order, from NEW to SIGNED_OFF.
	 */
	private final Set<XliffDocTranslationStatusEnum> statuses = EnumSet.noneOf(XliffDocTranslationStatusEnum.class);

	public XliffDocTranslationStatusFilter() {
		super(SegmentFilterType.XLIFF_DOC_TRANSLATION_STATUS);
	}

	public Set<XliffDocTranslationStatusEnum> getStatuses() {
		return statuses;
	}
}
