package com.calrario.common.ranges;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import com.calrario.common.ranges.impl.IntegerRange;

/**
 * Sorting and covering of lists of bounded integer ranges.
 */
public final class IntegerRangeUtils {

	private IntegerRangeUtils() {
	}

	/**
	 * Sorts by start, then by end.
	 */
	public static void sort(List<IntegerRange> ranges) {
		// Both bounds must be non-null, since the keys are compared as Integers.
		Collections.sort(ranges, Comparator.comparing(IntegerRange::getStart).thenComparing(IntegerRange::getEnd));
	}

	/**
	 * True when the ranges, sorted, leave no number from first to last uncovered.
	 */
	public static boolean coversWholeSpace(List<IntegerRange> sortedRanges, int first, int last) {
		// This is a long so that end + 1 cannot overflow when a range ends at Integer.MAX_VALUE.
		long next = first;
		for (IntegerRange range : sortedRanges) {
			if (range.getStart() > next) {
				return false;
			}
			// For first 1, the ranges 1-3 and 4-6 leave next at 7, so last 6 is covered. The
			// ranges 1-3 and 5-6 fail at 5.
			next = Math.max(next, range.getEnd() + 1L);
		}
		// An empty list covers the space only when first is greater than last.
		return next > last;
	}

	/**
	 * The parts of the ranges that lie between start and end.
	 */
	public static List<IntegerRange> findRangesInGlobalRange(List<IntegerRange> ranges, int start, int end) {
		List<IntegerRange> found = new ArrayList<IntegerRange>();
		for (IntegerRange range : ranges) {
			int from = Math.max(start, range.getStart());
			int to = Math.min(end, range.getEnd());
			// from > to means the range lies wholly outside start..end.
			if (from <= to) {
				found.add(new IntegerRange(from, to));
			}
		}
		return found;
	}
}
