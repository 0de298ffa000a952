package com.calrario.webappcommon.utilities.userspy;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.calrario.common.userspy.NamesReplacer;

import org.junit.jupiter.api.Test;

class ShortenedNamesTest {

	@Test
	void classNamesAreShortenedAndRestored() {
		NamesReplacer replacer = new NamesReplacer(PMShortenedClassNamesMapping.getClassesToShortcutsMapping());
		assertEquals("APA", replacer.getShortenedName("AdministrationPageAction"));
		assertEquals("APA1", replacer.getShortenedName("AdminsPageAction"));
		assertEquals("UnknownAction", replacer.getShortenedName("UnknownAction"));
		assertEquals("AdminsPageAction", PMShortenedClassNamesMapping.getShortcutsToClassesMapping().get("APA1"));
		String parameter = ParametersShortenedMapping.getParametersToShortcutsMapping().keySet().iterator().next();
		String shortened = new NamesReplacer(ParametersShortenedMapping.getParametersToShortcutsMapping()).getShortenedName(parameter);
		assertEquals(parameter, ParametersShortenedMapping.getShortcutsToParametersMapping().get(shortened));
	}
}
