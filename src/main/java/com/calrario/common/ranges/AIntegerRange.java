package com.calrario.common.ranges;

/**
 * A range of whole numbers from start to end, both included; a missing bound is null.
 */
public abstract class AIntegerRange {

	/**
	 * This is null when the range has no lower bound, and getEnd likewise.
	 */
	public abstract Integer getStart();

	public abstract Integer getEnd();
}
