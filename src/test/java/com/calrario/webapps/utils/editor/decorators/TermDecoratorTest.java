/*
 * Checks that TermDecorator turns each mrk element with an entry in the mark translations into a
 * term span and keeps the inner text. The span carries a term count and, for each term, its source
 * status, value, database id and target status. For a mrk id with no entry, the tags are dropped
 * but the text stays.
 */
package com.calrario.webapps.utils.editor.decorators;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.calrario.xtmterm.to.Status;
import com.calrario.xtmterm.to.TermAdditionalInfoDTO;
import com.calrario.xtmterm.to.TermDTO;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class TermDecoratorTest {

	@Test
	void twoMarkedTermsBecomeSpansAndAnUnknownMarkIsDropped() {
		BasicTermDecorationTO decoration = new BasicTermDecorationTO();
		// The term under mark 2 has no source status, which the expected output shows as an empty
		// sourceStatus1; its apostrophe is expected escaped as &#39; inside the attribute.
		decoration.setMrkTranslations(Map.of("1", List.of(term(10L, "Datei", Status.APPROVED)), "2", List.of(term(20L, "Ordner's", null))));

		String text = new TermDecorator(decoration).decorate("<mrk id=\"1\">file</mrk> in <mrk id=\"2\">folder</mrk> <mrk id=\"3\">x</mrk>");

		assertEquals("<span id=\"1\" warn=\"no\" name=\"1\" termid=\"1\" class=\"term\" title=\"term\" count=\"1\" sourceStatus1=\"APPROVED\""
				+ " value1=\"Datei\" databaseId1=\"10\" targetStatus1=\"\">file</span> in "
				+ "<span id=\"2\" warn=\"no\" name=\"2\" termid=\"2\" class=\"term\" title=\"term\" count=\"1\" sourceStatus1=\"\""
				+ " value1=\"Ordner&#39;s\" databaseId1=\"20\" targetStatus1=\"\">folder</span> x", text);
	}

	/**
	 * Only id, text and source status are set and the target status is left unset, so every
	 * expected targetStatus1 is empty.
	 */
	private static TermDTO term(Long id, String value, Status sourceStatus) {
		TermDTO term = new TermDTO();
		term.setId(id);
		term.setTerm(value);
		TermAdditionalInfoDTO info = new TermAdditionalInfoDTO();
		info.setSrcStatus(sourceStatus);
		term.setAdditionalInfo(info);
		return term;
	}
}
