/*
 * Checks how UnitProcessor.cleanUpTheUnit turns edited editor markup back into unit text with
 * inline tags.
 */
package com.calrario.webservices.mediators.tmmanager.process;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.calrario.webservices.mediators.tmmanager.xmlStaxParsers.NotClosingTagsException;

import org.junit.jupiter.api.Test;

class UnitProcessorTest {

	@Test
	void cleansAnEditedUnitDownToItsTags() throws Exception {
		// The zTags spans, quoted or not, become the g tags they display. &nbsp; becomes a space
		// and the spell span shrinks to its text "d", while the escaped &lt;b stays escaped.
		assertEquals("a &lt;b <g id=\"1\">c</g> d", UnitProcessor.cleanUpTheUnit(
				"a &lt;b&nbsp;<span class=zTags>&lt;g id=\"1\"&gt;</span>c<span class=zTags>&lt;/g&gt;</span> <span class=\"spell\">d</span>"));
	}

	@Test
	void refusesAnUnclosedTag() {
		// The opening g tag has no closing counterpart, so the cleanup throws
		// NotClosingTagsException.
		assertThrows(NotClosingTagsException.class,
				() -> UnitProcessor.cleanUpTheUnit("a <span class=\"zTags\">&lt;g id=\"1\"&gt;</span>c"));
	}
}
