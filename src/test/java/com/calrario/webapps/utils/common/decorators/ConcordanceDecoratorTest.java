/*
 * Checks the XML that ConcordanceDecorator builds from translation units for a concordance search.
 * The first test searches the source using a stemmer and a mapping from customer id to name. It
 * expects the matching word form to be wrapped in an escaped highlight span, a hit count of two, a
 * mapped customer number shown by name and an unmapped one left empty. The second test uses exact
 * matching on the target with no stemmer or mapping. It expects only the unit that holds every
 * search word to be kept.
 */
package com.calrario.webapps.utils.common.decorators;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calrario.common.text.StemmerFacade;
import com.calrario.tm.db.operations.dtos.SearchIn;
import com.calrario.tm.db.tu.Tu;
import com.calrario.tmapi.ConcordanceAccessLevelEnum;
import com.calrario.xtmcommon.customers.CustomerIdToNameMapping;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class ConcordanceDecoratorTest {

	/**
	 * The highlight span as it appears escaped inside XML text, which is why its angle brackets
	 * are entities.
	 */
	private static final String MARK = "&lt;span style='color: red;' class='concWord'&gt;";

	@Test
	void stemmedSearchMarksEveryFormAndShowsCustomer() {
		ConcordanceSearchDecorateOptionsTO options = new ConcordanceSearchDecorateOptionsTO();
		options.setSearchIn(SearchIn.SOURCE);
		options.setAccessLevel(ConcordanceAccessLevelEnum.WITH_CUSTOMERS);
		ConcordanceDecorator decorator = new ConcordanceDecorator(new StemmerFacade(), null, new CustomerIdToNameMapping(Map.of(5L, "Acme")));

		// Only the stem Translat of Translated is marked, as the form it shares with translating;
		// the second unit has no match yet is still counted, giving two hits.
		String xml = decorator.decorate(List.of(tu("Translated files", "Übersetzte Dateien", "client_5"), tu("No match", "Kein", "client_6")),
				"translating", options);

		assertTrue(xml.startsWith("<concordance word=\"translating\"><number-of-hits>2</number-of-hits><tu><source>" + MARK
				+ "Translat&lt;/span&gt;ed files</source><target>Übersetzte Dateien</target>"), xml);
		assertTrue(xml.contains("<project>project</project><filename></filename><customer>Acme</customer>"), xml);
		assertTrue(xml.contains("<source>No match</source>") && xml.contains("<customer></customer>"), xml);
	}

	@Test
	void exactSearchDropsUnitsWithoutTheWords() {
		ConcordanceSearchDecorateOptionsTO options = new ConcordanceSearchDecorateOptionsTO();
		options.setSearchIn(SearchIn.TARGET);
		options.setExactMatching(true);
		ConcordanceDecorator decorator = new ConcordanceDecorator(null, null, null);

		// The first target holds both search words apart from case and punctuation, while the
		// second has geöffnet rather than öffnen, so only unit a is expected to remain.
		String xml = decorator.decorate(List.of(tu("a", "Die Datei, öffnen!", "c_1"), tu("b", "Datei geöffnet", "c_1")), "datei öffnen", options);

		// Splitting on <tu> gives one more piece than there are units, hence the minus one.
		assertEquals(1, xml.split("<tu>").length - 1, xml);
		assertTrue(xml.contains("<source>a</source>") && !xml.contains("<source>b</source>"), xml);
	}

	/**
	 * Every unit gets the project name project and no file name, which is why the expected XML has
	 * that project and an empty filename element.
	 */
	private static Tu tu(String source, String target, String customer) {
		Tu tu = new Tu();
		tu.setSrcText(source);
		tu.setTuText(target);
		tu.setProject("project");
		tu.setCustomer(customer);
		return tu;
	}
}
