/*
 * Turns editor gangs into unit ranges. When unitCount is positive and the sorted ranges span units
 * 1 to unitCount, it returns null, since no narrowing is needed; otherwise it returns the list.
 */
package com.calrario.webapps.preparators.editorworkflow;

import com.calrario.common.ranges.IntegerRangeUtils;
import com.calrario.common.ranges.impl.IntegerRange;
import com.calrario.webapps.preparators.editor.EditorUnitGang;

import java.util.ArrayList;
import java.util.List;

public class GangsConverter {

	public static List<IntegerRange> convertToRanges(List<EditorUnitGang> editorGangs, int unitCount) {
		List<IntegerRange> ranges = new ArrayList<IntegerRange>();
		for (EditorUnitGang editorUnitGang : editorGangs) {
			ranges.add(new IntegerRange(editorUnitGang.getStart(), editorUnitGang.getEnd()));
		}

		// With unitCount zero or less, the ranges stay unsorted and the list is always returned.
		if (unitCount > 0) {
			IntegerRangeUtils.sort(ranges);

			if (IntegerRangeUtils.coversWholeSpace(ranges, 1, unitCount)) {
				// если границы от начала и конца стандартны, то никак их обрабатывать не нужно
				ranges = null;
			}

		}
		
		return ranges;

	}

}
