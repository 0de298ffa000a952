/*
 * Checks how Its picks an ITS rules file from the registry by file extension and XML namespace,
 * and how it writes the rules found for a document. An in-memory registry context backed by a map
 * stands in for configuration, so each test declares just the keys it needs and any other key is
 * missing.
 */
package com.calrario.webappcommon.analysis.its;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calrario.common.cfg.IRegistryContext;
import com.calrario.common.cfg.NotFoundException;
import com.calrario.common.its.ItsException;
import com.calrario.common.its.chain.ItsConfiguration;
import com.calrario.common.xml.XMLUtils;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Document;

class ItsTest {

	/**
	 * Filled per test; the context reads only from here.
	 */
	private final Map<String, String> settings = new HashMap<String, String>();

	/**
	 * The context path is "its"; getString throws NotFoundException for an absent key, and
	 * getBoolean goes through getString, so it throws on absent keys too.
	 */
	private final ItsConfiguration config = new ItsConfiguration(new IRegistryContext() {
		@Override
		public String getContextPath() {
			return "its";
		}

		@Override
		public String getString(String key) throws NotFoundException {
			if (!settings.containsKey(key)) {
				throw new NotFoundException(key);
			}
			return settings.get(key);
		}

		@Override
		public boolean getBoolean(String key) throws NotFoundException {
			return Boolean.parseBoolean(getString(key));
		}
	});

	@Test
	void itsFileIsChosenByExtensionThenNamespace() throws Exception {
		// Keys take the form its-maps/extension=<ext>/xmlns=<namespace or null>/path.
		settings.put("its-maps/extension=xml/xmlns=urn:docbook/path", "docbook-its.xml");
		settings.put("its-maps/extension=xml/xmlns=null/path", "xml-its.xml");
		// "a.XML" still matches the xml entry, so the extension is expected to be compared
		// case-insensitively.
		assertEquals("docbook-its.xml", Its.getItsFile(XMLUtils.readDocumentFromString("<book xmlns='urn:docbook'/>", true), "a.XML", config));
		// A namespace with no entry falls back to the xmlns=null entry of the same extension.
		assertEquals("xml-its.xml", Its.getItsFile(XMLUtils.readDocumentFromString("<book xmlns='urn:other'/>", true), "a.xml", config));
		// No entry for dita gives an empty string, not null or an exception.
		assertEquals("", Its.getItsFile(XMLUtils.readDocumentFromString("<book/>", true), "a.dita", config));
	}

	@Test
	void documentIsAnalysedIntoRulesWithTheHtmlOnes(@TempDir Path dir) throws Exception {
		Path htmlIts = dir.resolve("html-its.xml");
		Files.writeString(htmlIts, "<its:rules xmlns:its='http://www.w3.org/2005/11/its' version='1.0'>"
				+ "<its:translateRule selector='//calrario-html//b' translate='yes'/></its:rules>");
		// The html rules file is needed because the source holds a calrario-html element.
		settings.put("its-maps/extension=html/xmlns=null/path", htmlIts.toString());
		Document source = XMLUtils.readDocumentFromString("<doc><title>Hello</title><meta><id>  </id></meta><calrario-html><b>Bold</b></calrario-html></doc>", true);
		Path result = dir.resolve("its.xml");

		Its.createIts(source, result.toString(), config);

		String rules = Files.readString(result);
		// Title gets a translate rule selected by local name, and the html rule is merged in.
		assertTrue(rules.contains("selector=\"//*[local-name()='title']\" translate=\"yes\""), rules);
		assertTrue(rules.contains("selector=\"//calrario-html//b\""), rules);
		// The id element holds only whitespace, so no rule names it.
		assertTrue(!rules.contains("'id'"), rules);
	}

	@Test
	void htmlContentWithoutConfiguredRulesIsRefused(@TempDir Path dir) throws Exception {
		Document source = XMLUtils.readDocumentFromString("<doc><calrario-html>x</calrario-html></doc>", true);
		// HTML content with no html rules path configured makes createIts throw ItsException.
		assertThrows(ItsException.class, () -> Its.createIts(source, dir.resolve("its.xml").toString(), config));
	}

}
