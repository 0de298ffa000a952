/*
 * Exercises the TM manager mediator and its methods layer against a TMManagerStandIn endpoint that
 * TmStandInFixture publishes afresh for each test, using a map-backed session. One test takes a
 * memory through import, listing, language filtering, search-and-replace, export, deletion and
 * re-import. The others check three things: the no-argument login succeeds once a password sits in
 * the session, repeated failures switch the service off for a period, and a multi-memory export
 * shows up in the export history. Each test holds its fixture in try-with-resources, so the
 * endpoint is stopped even when an assertion fails.
 */
package com.calrario.webservices.mediators.tmmanager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calrario.l10n.Localization;
import com.calrario.webservice.tm.manager.ManagerException;
import com.calrario.webservice.tm.manager.ManagerLoginException;
import com.calrario.webservice.tm.manager.TMHistorySearchTO;
import com.calrario.webservice.tm.manager.TMLoginAPI;
import com.calrario.webservice.tm.manager.apiTO.MemoryUnitsSearchDTO;
import com.calrario.webservice.tm.manager.apiTO.MemoryUnitsSearchReplaceDTO;
import com.calrario.webservice.tm.manager.apiTO.TMImportTO;
import com.calrario.webservices.mediators.WebServiceMethodConfigOption;
import com.calrario.webservices.mediators.tmmanager.objects.MemoryDocuments;
import com.calrario.webservices.mediators.tmmanager.objects.MemoryUnits;
import com.calrario.webservices.mediators.tmmanager.results.ImportMemory;
import com.calrario.xtmcommon.tmapi.LanguageCombinationSpec;

import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpSession;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TmManagerWebserviceMediatorTest {

	/**
	 * Two en_US to de_DE units. The second carries a ph inline tag so the round trip can show how
	 * tags come back. Both targets contain "Auto", which is why replace-all below reports 2.
	 */
	private static final String TMX = "<?xml version=\"1.0\"?><tmx version=\"1.4\"><header srclang=\"en_US\"/><body>"
			+ "<tu tuid=\"a\"><tuv xml:lang=\"en_US\"><seg>Red car</seg></tuv><tuv xml:lang=\"de_DE\"><seg>Rotes Auto</seg></tuv></tu>"
			+ "<tu tuid=\"b\"><tuv xml:lang=\"en_US\"><seg>Blue <ph x=\"1\"/> car</seg></tuv><tuv xml:lang=\"de_DE\"><seg>Blaues <ph x=\"1\"/> Auto</seg></tuv></tu>"
			+ "</body></tmx>";

	/**
	 * Used for every call expected to succeed.
	 */
	private final TMLoginAPI login = new TMLoginAPI("pm", "SAMPLEUSER_default", null, false);
	/**
	 * Same user with the second argument null. Every call made with it in these tests is expected
	 * to throw ManagerException, which is how the failure tests provoke errors.
	 */
	private final TMLoginAPI noCustomer = new TMLoginAPI("pm", null, null, false);

	/**
	 * JUnit gives each test a new directory. TMX files are written there and handed to imports as
	 * file URIs.
	 */
	@TempDir
	Path dir;

	@Test
	void importsSearchesReplacesExportsAndImportsBack() throws Exception {
		try (TmStandInFixture standIn = new TmStandInFixture()) {
			HttpSession session = TmStandInFixture.session();
			// The en_US main-localization messages must be in the session under "locale" before
			// the mediator is built from that session.
			session.setAttribute("locale", Localization.getInstance(null, "l10n", "").getMessages(new String[] {"main-localization"}, "en_US", "en_US"));
			TmManagerWebserviceMediator mediator = TmManagerWebserviceMediator.createProxyTmManagerWebserviceMediator(
					session, standIn.url, new WebServiceMethodConfigOption(2000));
			assertTrue(mediator.loginToWebservice("calrario", "tm", "secret"));
			// The import reads the file through the file URI returned by writeFile; only the first
			// result is checked.
			List<ImportMemory> imported = mediator.importMemory(login, List.of(importTO(TmStandInFixture.writeFile(dir, "cars.tmx", TMX))));
			assertTrue(imported.get(0).isSuccess());

			MemoryDocuments documents = mediator.obtainDocuments(login, null, null);
			assertEquals("cars.tmx", documents.get(0).getProjectName());
			assertEquals("German (Germany)", documents.getTgtLangs().get(0).getLanguageDescription());
			// The memory holds only de_DE targets, so a spec asking just fr_FR for en_US matches
			// nothing. Adding de_DE, even alongside fr_FR and with the name list cut to cars.tmx,
			// matches the one document.
			LanguageCombinationSpec spec = new LanguageCombinationSpec();
			spec.setTargetsForSource(Map.of("en_US", List.of("fr_FR")));
			assertTrue(mediator.obtainDocuments(login, null, spec).isEmpty());
			spec.setTargetsForSource(Map.of("en_US", List.of("fr_FR", "de_DE")));
			assertEquals(1, mediator.obtainDocuments(login, List.of("cars.tmx"), spec).size());

			MemoryUnitsSearchReplaceDTO replace = new MemoryUnitsSearchReplaceDTO();
			replace.setSourceLanguage("en_US");
			replace.setSearchText("Auto");
			replace.setReplaceText("Wagen");
			// Replacing "Auto" touches both units, giving 2. "Blaues" still finds its unit
			// afterwards, showing the rest of the segment is kept.
			assertEquals(2, mediator.replaceAllMemoryUnits(login, replace));
			assertEquals(1, search(mediator, "Blaues").size());

			// The exported TMX is held as a string across deleteAllUnits, so the later search for
			// "Wagen" can only find units that came back through the export.
			String exported = mediator.exportMemory(login, "cars.tmx", "en_US", "de_DE");
			assertTrue(mediator.deleteAllUnits(login));
			assertEquals(0, search(mediator, "Wagen").size());
			mediator.importMemory(login, List.of(importTO(TmStandInFixture.writeFile(dir, "back.tmx", exported))));
			MemoryUnits units = search(mediator, "Wagen");
			assertEquals(2, units.size());
			// The second unit keeps the replaced word, and its ph tag returns as an open and close
			// pair, not in the self-closing form of the source TMX.
			assertEquals("Blaues <ph x=\"1\"></ph> Wagen", units.get(1).getTarget());
			// No error message may have been collected over the whole sequence.
			assertTrue(mediator.getErrorMessages().isEmpty());
		}
	}

	@Test
	void proxyLogsInAgainAfterARefusedLoginAndRethrowsOtherFailures() throws Exception {
		try (TmStandInFixture standIn = new TmStandInFixture()) {
			HttpSession session = TmStandInFixture.session();
			ITmManagerWebserviceMethods methods = TmManagerWebserviceMethodsFactory.createInstance(session, standIn.url,
					new WebServiceMethodConfigOption(2000));
			// An empty password is refused with ManagerLoginException, and a following call with
			// noCustomer fails with ManagerException.
			assertThrows(ManagerLoginException.class, () -> methods.loginToWebservice("calrario", "tm", ""));
			assertThrows(ManagerException.class, () -> methods.obtainDocuments(noCustomer));

			// With "authorization-password" set, the no-argument login reads the password from the
			// session and succeeds. A call with the full login then returns the documents XML.
			session.setAttribute("authorization-password", "secret");
			assertTrue(methods.loginToWebservice());
			assertTrue(methods.obtainDocuments(login).startsWith("<documents>"));
		}
	}

	@Test
	void failuresSwitchTheServiceOffUntilTheBackLivePeriodHasPassed() throws Exception {
		try (TmStandInFixture standIn = new TmStandInFixture()) {
			HttpSession session = TmStandInFixture.session();
			new TmManagerWebserviceMethods(session, standIn.url, new WebServiceMethodConfigOption(2000));
			// With this option the first failure reports "You can try 1". After the second failure
			// even a valid login is refused as not available, until just over a second has passed.
			TmManagerWebserviceMethods methods = new TmManagerWebserviceMethods(session, standIn.url,
					new WebServiceMethodConfigOption(2000, 2, 1));
			assertEquals("The webservice is not responding. You can try 1",
					assertThrows(ManagerException.class, () -> methods.obtainDocuments(noCustomer)).getMessage());
			assertThrows(ManagerException.class, () -> methods.obtainDocuments(noCustomer));
			assertTrue(assertThrows(ManagerException.class, () -> methods.obtainDocuments(login)).getMessage()
					.startsWith("The webservice is not available."));
			// After the wait the call goes through and returns an empty documents element, since
			// nothing was imported.
			Thread.sleep(1100);
			assertEquals("<documents></documents>", methods.obtainDocuments(login));
		}
	}

	@Test
	void exportMultiMemoryExportsTheLoginsMemoryWithoutALogin() throws Exception {
		try (TmStandInFixture standIn = new TmStandInFixture()) {
			// Built without a session, and no login call is made before importing and exporting.
			TmManagerWebserviceMethods methods = new TmManagerWebserviceMethods(standIn.url, new WebServiceMethodConfigOption(0));
			methods.importMemory(login, List.of(importTO(TmStandInFixture.writeFile(dir, "cars.tmx", TMX))));
			methods.exportMultiMemory(login, null, null, null);
			TMHistorySearchTO exports = new TMHistorySearchTO();
			exports.setTaskType("EXPORT");
			// The export history entry's file name is a URI. It is turned into a Path to read the
			// exported TMX, which must still hold the original German target.
			Path exported = Path.of(URI.create(methods.obtainHistory(login, exports).get(0).getFileName()));
			assertTrue(Files.readString(exported).contains("<seg>Rotes Auto</seg>"));
		}
	}

	/**
	 * The file name is always cars.tmx, whatever the URL, so a re-imported back.tmx is registered
	 * under that name too.
	 */
	private static TMImportTO importTO(String url) {
		TMImportTO to = new TMImportTO();
		to.setFileURL(url);
		to.setFileName("cars.tmx");
		return to;
	}

	/**
	 * Searches en_US to de_DE, takes the raw memory-units XML from the de_DE entry and parses it
	 * with an empty map.
	 */
	private MemoryUnits search(TmManagerWebserviceMediator mediator, String text) throws Exception {
		MemoryUnitsSearchDTO search = new MemoryUnitsSearchDTO();
		search.setSourceLanguage("en_US");
		search.setTargetLanguages(Collections.singletonList("de_DE"));
		search.setSearchText(text);
		String xml = mediator.obtainMemoryUnits(login, search).get("de_DE").getMemoryUnits();
		return new TmManagerStaxParser(xml).parseObtainMemoryUnitsResponse(new HashMap<>());
	}
}
