package com.calrario.common.collections;

import java.util.Comparator;

/**
 * Orders text tuples by their left text, then by their right text; null comes first.
 */
public class TupleComparator implements Comparator<Tuple<String, String>> {

	private static final Comparator<String> TEXT = Comparator.nullsFirst(Comparator.<String>naturalOrder());

	@Override
	public int compare(Tuple<String, String> first, Tuple<String, String> second) {
		// A null tuple fails here; only null texts inside a tuple are ordered.
		int result = TEXT.compare(first.getLeft(), second.getLeft());
		// The right texts decide only when the left ones tie, e.g. (a,z) comes before (b,a).
		return result != 0 ? result : TEXT.compare(first.getRight(), second.getRight());
	}
}
