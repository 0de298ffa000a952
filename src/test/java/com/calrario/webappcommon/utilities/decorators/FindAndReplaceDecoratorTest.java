/*
 * Checks how FindAndReplaceDecorator wraps each match of a phrase in span elements, numbered per
 * unit, and records the matches in the transfer object. The tests cover a match that is split by
 * markup and a whole-word search where a placeholder stands for any whitespace.
 */
package com.calrario.webappcommon.utilities.decorators;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.calrario.webappcommon.utilities.dto.BasicFindAndReplaceExTO;
import com.calrario.webappcommon.utilities.dto.UnitsSpans;

import org.junit.jupiter.api.Test;

class FindAndReplaceDecoratorTest {

	/**
	 * Builds a search for unit 5 with 20 units per page and registers span tracking for that unit.
	 * Span names therefore read "fr_5_" followed by the match's index.
	 */
	static BasicFindAndReplaceExTO search(String phrase, boolean wholeWords) {
		BasicFindAndReplaceExTO findAndReplace = new BasicFindAndReplaceExTO();
		findAndReplace.setPhrase(phrase);
		findAndReplace.setWholeWords(wholeWords);
		UnitsSpans spans = new UnitsSpans();
		spans.setUnitsPerPage(20);
		findAndReplace.setUnitsSpans(spans);
		findAndReplace.setSignificantUnitNumber(5);
		findAndReplace.addUnitSpans(5);
		return findAndReplace;
	}

	/**
	 * Builds the expected markup with the attributes in the order the decorator writes them, with
	 * the same value for name and id.
	 */
	static String span(String className, int parts, int part, String name, String text) {
		return "<span class=\"" + className + "\" parts=\"" + parts + "\" part=\"" + part + "\" name=\"" + name + "\" id=\""
				+ name + "\">" + text + "</span>";
	}

	@Test
	void foundPhrasesAreMarkedAcrossTags() {
		BasicFindAndReplaceExTO findAndReplace = search("CAT", false);
		// "CAT" matches "cat" regardless of case. The first match is split by the </b> tag into
		// parts "c" and "at", which share fr_5_1 and are numbered 1 and 2 of 2. Only the first
		// match gets the "Current" class, and the &amp; entity is not touched.
		String decorated = new FindAndReplaceDecorator(findAndReplace).decorate("The <b>c</b>at &amp; a cat.");

		assertEquals("The <b>" + span("findAndReplaceSplittedCurrentWord", 2, 1, "fr_5_1", "c") + "</b>"
				+ span("findAndReplaceSplittedCurrentWord", 2, 2, "fr_5_1", "at") + " &amp; a "
				+ span("findAndReplaceSimpleWord", 1, 1, "fr_5_2", "cat") + ".", decorated);
		// Both matches in the unit are recorded.
		assertEquals(2, findAndReplace.obtainUnitsSpans().getUnitsSpans().size());
	}

	@Test
	void wholeWordsWithAnySpace() {
		// {sp} matches the tab. Whole-word mode rejects "big cats" and "abig cat", so the single
		// match is also the current one.
		String decorated = new FindAndReplaceDecorator(search("big{sp}cat", true)).decorate("big cats, big\tcat, abig cat");
		assertEquals("big cats, " + span("findAndReplaceSimpleCurrentWord", 1, 1, "fr_5_1", "big\tcat") + ", abig cat", decorated);
	}
}
