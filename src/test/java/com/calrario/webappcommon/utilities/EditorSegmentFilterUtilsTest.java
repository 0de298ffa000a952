/*
 * Checks how EditorSegmentFilterUtils reads a filter-details string from the editor into the
 * filter objects defined for ids 1 to 4. The string holds entries "id-;-{json}" separated by ";;";
 * each test parses it, fills the matching filters, and then inspects the filter fields and the map
 * of input errors returned. It also covers detecting the repetitions filter and keeping only
 * chosen entries when the string is rewritten.
 */
package com.calrario.webappcommon.utilities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calrario.common.datetime.SimpleDataFormatter;
import com.calrario.tmapi.TranslationStatus;
import com.calrario.tmapi.segmentfilters.DateSegmentFilter;
import com.calrario.tmapi.segmentfilters.EditorSegmentFilterComparisionEnum;
import com.calrario.tmapi.segmentfilters.ISegmentFilter;
import com.calrario.tmapi.segmentfilters.MatchType;
import com.calrario.tmapi.segmentfilters.MatchesSegmentFilter;
import com.calrario.tmapi.segmentfilters.SegmentFilterTO;
import com.calrario.tmapi.segmentfilters.StatusSegmentFilter;
import com.calrario.tmapi.segmentfilters.TextBasedSegmentFilter;
import com.calrario.tmapi.segmentfilters.TextBasedSegmentFilterSearchFieldEnum;
import com.calrario.xtmcommon.editorapi.CommentVisibilityEnum;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class EditorSegmentFilterUtilsTest {

	/**
	 * Filters are fields so a test can read what fillFiltersAdditionalData wrote into them.
	 */
	private final StatusSegmentFilter status = new StatusSegmentFilter();
	private final TextBasedSegmentFilter text = new TextBasedSegmentFilter();
	private final DateSegmentFilter date = new DateSegmentFilter();
	private final MatchesSegmentFilter matches = new MatchesSegmentFilter();
	/**
	 * Pairs ids 1 to 4 with the filters; details strings refer to these ids.
	 */
	private final List<SegmentFilterTO> definitions = List.of(new SegmentFilterTO(1L, status), new SegmentFilterTO(2L, text),
			new SegmentFilterTO(3L, date), new SegmentFilterTO(4L, matches));

	/**
	 * Finds the filters named in the details, then fills them from the JSON parts of the same
	 * string for step "translate1"; returns the per-field errors, empty when all values parsed.
	 */
	private Map<String, String> apply(String details) throws Exception {
		Map<Long, ISegmentFilter> filters = EditorSegmentFilterUtils.findSegmentFilters(definitions, details);
		return EditorSegmentFilterUtils.fillFiltersAdditionalData(filters, "translate1",
				EditorSegmentFilterUtils.findFiltersAdditionalData(details), SimpleDataFormatter.buildDefault(),
				CommentVisibilityEnum.ALL, "anna");
	}

	@Test
	void guiChoicesFillTwoFilters() throws Exception {
		// Two entries, status filter 1 and text filter 2, separated by ";;".
		String details = "1-;-{\"NOT_TRANSLATED\":\"true\",\"TRANSLATED\":\"false\",\"NOT_INITIALIZED\":\"true\"};;"
				+ "2-;-{\"isTarget\":\"true\",\"segmentText\":\"cat\",\"negated\":\"true\"}";

		assertTrue(apply(details).isEmpty());
		// NOT_INITIALIZED is true in the input too, yet only NOT_TRANSLATED ends up in the list;
		// TRANSLATED, being false, is dropped.
		assertEquals(List.of(TranslationStatus.NOT_TRANSLATED), status.getStatus());
		assertEquals("translate1", status.getWorkflowStep());
		assertEquals(TextBasedSegmentFilterSearchFieldEnum.TARGET, text.getSearchField());
		assertEquals("cat", text.getPhrase());
		// "negated":"true" turns the text comparison into IS_NOT, while the status filter stays
		// IS.
		assertEquals(EditorSegmentFilterComparisionEnum.IS_NOT, text.getComparisonType());
		assertEquals(EditorSegmentFilterComparisionEnum.IS, status.getComparisonType());
	}

	@Test
	void badDateIsReportedAndLeftUnset() throws Exception {
		// An unparsable dateFrom is reported under its key as INVALID_DATE and the filter's date
		// stays null.
		assertEquals(Map.of("dateFrom", "INVALID_DATE"), apply("3-;-{\"dateFrom\":\"no date\"}"));
		assertNull(date.getFrom());
	}

	@Test
	void repetitionsAndKeptFilters() throws Exception {
		// UNKNOWN is ignored without an error; only REPETITIONS becomes a match entry.
		assertTrue(apply("4-;-{\"REPETITIONS\":\"true\",\"UNKNOWN\":\"true\"}").isEmpty());
		assertEquals(1, matches.getSegmentFilterTO().size());
		assertEquals(MatchType.REPETITIONS, matches.getSegmentFilterTO().get(0).getMatchType());
		// Repetition is detected from the definitions for id 4 even with an empty JSON part.
		assertTrue(EditorSegmentFilterUtils.isRepetitionFilterEnabled(definitions, "4-;-{}"));
		// Details "4" with no JSON part still selects filter 4.
		Map<Long, ISegmentFilter> kept = EditorSegmentFilterUtils.findSegmentFilters(definitions, "4");
		assertEquals("4-;-{\"a\":\"true\"}",
				EditorSegmentFilterUtils.updateCurrentSegmentFiltersString(kept, "9-;-{};;4-;-{\"a\":\"true\"}"));
	}
}
