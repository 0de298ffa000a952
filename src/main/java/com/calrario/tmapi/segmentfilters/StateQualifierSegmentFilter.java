/*
 * State-qualifier filter whose set is created empty and never replaced. Callers fill it through
 * the live set getStateQualifiers returns.
 */
package com.calrario.tmapi.segmentfilters;

import com.calrario.tmapi.StateQualifier;

import java.util.EnumSet;
import java.util.Set;

/**
 * Keeps segments with one of the state qualifiers.
 */
public class StateQualifierSegmentFilter extends ASegmentFilter {

	private static final long serialVersionUID = 1L;

	/**
	 * EnumSet keeps qualifiers unique and in declaration order.
	 */
	private final Set<StateQualifier> stateQualifiers = EnumSet.noneOf(StateQualifier.class);

	public StateQualifierSegmentFilter() {
		super(SegmentFilterType.STATE_QUALIFIER_FILTER);
	}

	public Set<StateQualifier> getStateQualifiers() {
		return stateQualifiers;
	}
}
