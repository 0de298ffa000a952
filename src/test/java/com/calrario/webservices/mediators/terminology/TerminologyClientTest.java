/*
 * Tests the terminology client from TermmanagerWebserviceMethodsFactory against an endpoint
 * published on a free local port before each test and stopped after it. client() builds a STANDARD
 * client for a login whose customer may be null, with the WebServiceMethodConfigOption it is
 * given. The tests add terms with translations, search for them, and decorate a unit with term
 * marks. They also import terms from CSV, export them to CSV and XLSX, and delete an import. The
 * rest check the exceptions, messages and try counts once the endpoint is stopped.
 */
package com.calrario.webservices.mediators.terminology;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calrario.stubs.TerminologyStandIn;
import com.calrario.term.serial.Term;
import com.calrario.term.serial.TermLink;
import com.calrario.term.serial.TermResponse;
import com.calrario.term.serial.api.DeleteTermImportAPI;
import com.calrario.term.serial.api.TermImportOptions;
import com.calrario.term.serial.api.TermLoginAPI;
import com.calrario.term.serial.api.TermSearchAPI;
import com.calrario.webservice.exceptions.AuthorizationException;
import com.calrario.webservice.exceptions.TerminologyWebserviceException;
import com.calrario.webservices.mediators.WebServiceMethodConfigOption;
import com.calrario.webservices.mediators.terminology.TermmanagerWebServiceMethods.ServiceTypeEnum;

import java.io.ByteArrayInputStream;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.List;

import javax.xml.ws.Endpoint;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TerminologyClientTest {
	private Endpoint endpoint;
	private String url;

	@BeforeEach
	void publish() throws Exception {
		try (ServerSocket socket = new ServerSocket(0)) {
			url = "http://127.0.0.1:" + socket.getLocalPort() + "/terminology-ws/services/Terminology";
		}
		endpoint = TerminologyStandIn.publish(url);
	}

	@AfterEach
	void stop() {
		endpoint.stop();
	}

	/**
	 * Only username and customer are set; refusedLoginIsRetriedOnceByTheProxyAndDoesNotCount
	 * passes a null customer to get a refused login.
	 */
	private ITermmanagerWebServiceMethods client(String customer, WebServiceMethodConfigOption options) throws Exception {
		TermLoginAPI login = new TermLoginAPI();
		login.setUsername("anna");
		login.setCustomer(customer);
		return TermmanagerWebserviceMethodsFactory.createInstance(ServiceTypeEnum.STANDARD, login, url, options);
	}

	private static Term term(String text, String language) {
		Term term = new Term();
		term.setTerm(text);
		term.setLanguage(language);
		return term;
	}

	/**
	 * Every search is for the same customer; tests pass null for language or text where they
	 * search without one.
	 */
	private static TermSearchAPI search(String language, String text) {
		TermSearchAPI search = new TermSearchAPI();
		search.setCustomer("acme");
		search.setLanguage(language);
		search.setText(text);
		return search;
	}

	@Test
	void termAddedFoundAndUsedToDecorateAUnit() throws Exception {
		ITermmanagerWebServiceMethods terminology = client("acme", new WebServiceMethodConfigOption(5000));
		// Two terms are sent, so two responses come back, and the test expects status 0 on the
		// second.
		List<TermResponse> added = terminology.addNewTermWithTranslations(term("term base", "en_GB"), List.of(term("baza terminów", "pl_PL")));
		assertEquals(0, added.get(1).getStatus());

		// Searching for base in en_GB is expected to find the added term term base from part of
		// its text.
		List<TermLink> found = terminology.obtainTerms(search("en_GB", "base"));
		assertEquals(1, found.size());
		assertEquals("baza terminów", terminology.obtainTranslations(found).get(0).getTerm());

		// The decorator must be initialized with the source and target languages before decorate
		// is called.
		TerminologyWebServiceUnitDecorator decorator = new TerminologyWebServiceUnitDecorator(terminology, "acme", List.of(), true, null);
		decorator.initialize("en_GB", "pl_PL");
		// The expected output marks Term bases with the found term's id despite the capital letter
		// and the plural, and leaves term base inside the class attribute unmarked.
		assertEquals("Two <mrk id=\"" + found.get(0).getId() + "\">Term bases</mrk> <b class=\"term base\">x</b>",
				decorator.decorate("Two Term bases <b class=\"term base\">x</b>").getDecoratedText());
	}

	@Test
	void importedTermsAreExportedAndTheImportDeleted(@TempDir Path dir) throws Exception {
		ITermmanagerWebServiceMethods terminology = client("acme", new WebServiceMethodConfigOption(5000));
		// The quoted second field contains the delimiter itself and must stay one term, so two
		// rows in two languages give four terms.
		Path csv = Files.writeString(dir.resolve("terms.csv"), "en_GB;de_DE\nfile;Datei\n\"save; close\";Speichern\n");
		TermImportOptions options = new TermImportOptions();
		options.setDelimiter(";");
		assertTrue(terminology.addTermsFromCsvFile(csv.toString(), "terms.csv", "acme", options));
		assertEquals("4 terms imported from terms.csv", terminology.getMessage());

		// The export comes back Base64 encoded; with the search in de_DE, that language comes
		// first in the header, and every field is quoted.
		String exported = new String(Base64.getDecoder().decode(terminology.exportTermsToCsv(search("de_DE", null))), StandardCharsets.UTF_8);
		assertEquals("\"de_DE\",\"en_GB\"\n\"Datei\",\"file\"\n\"Speichern\",\"save; close\"\n", exported);

		DeleteTermImportAPI delete = new DeleteTermImportAPI();
		delete.setFrom("terms.csv");
		// Deleting by the name of the imported file is expected to remove every imported term, so
		// a search with no language or text finds nothing.
		assertTrue(terminology.deleteTermImport(delete));
		assertTrue(terminology.obtainTerms(search(null, null)).isEmpty());
	}

	@Test
	void termsAreExportedToXlsx() throws Exception {
		ITermmanagerWebServiceMethods terminology = client("acme", new WebServiceMethodConfigOption(5000));
		terminology.addNewTermWithTranslations(term("file", "en_GB"), List.of(term("Datei", "de_DE")));
		// The XLSX is Base64 encoded too; row 0 is the header and row 1 holds the pair, with the
		// translation in column 0 and the searched en_GB term in column 1.
		byte[] xlsx = Base64.getDecoder().decode(terminology.exportTermsToXlsx(search("en_GB", "file"), null));
		try (XSSFWorkbook workbook = new XSSFWorkbook(new ByteArrayInputStream(xlsx))) {
			Sheet sheet = workbook.getSheetAt(0);
			assertEquals("en_GB", sheet.getRow(0).getCell(1).getStringCellValue());
			assertEquals("Datei", sheet.getRow(1).getCell(0).getStringCellValue());
			assertEquals("file", sheet.getRow(1).getCell(1).getStringCellValue());
		}
	}

	@Test
	void refusedLoginIsRetriedOnceByTheProxyAndDoesNotCount() throws Exception {
		ITermmanagerWebServiceMethods terminology = client(null, new WebServiceMethodConfigOption(5000, 1, 60));
		// A refused login surfaces as AuthorizationException.
		assertThrows(AuthorizationException.class, () -> terminology.addNewTerm(term("file", "en_GB")));
		endpoint.stop();
		// With these options the message reports 0 tries, where the same failure under
		// WebServiceMethodConfigOption(5000) reports 9.
		TerminologyWebserviceException e = assertThrows(TerminologyWebserviceException.class, () -> terminology.obtainHistoryTasks(null));
		assertEquals("The webservice is not responding. Number of try is: 0", e.getMessage());
	}

	@Test
	void terminologyWebserviceExceptionIsNotRetried() throws Exception {
		ITermmanagerWebServiceMethods terminology = client("acme", new WebServiceMethodConfigOption(5000));
		endpoint.stop();
		TerminologyWebserviceException e = assertThrows(TerminologyWebserviceException.class, () -> terminology.obtainHistoryTasks(null));
		// The first failure reports 9 tries left.
		assertEquals("The webservice is not responding. Number of try is: 9", e.getMessage());
	}

	@Test
	void serviceIsNotCalledWhileBackingOff() throws Exception {
		ITermmanagerWebServiceMethods terminology = client("acme", new WebServiceMethodConfigOption(5000, 1, 60));
		endpoint.stop();
		// With these options and the endpoint down, addNewTerm is expected to fail with
		// TermmanagerWebserviceMethodsException rather than TerminologyWebserviceException.
		TermmanagerWebserviceMethodsException e = assertThrows(TermmanagerWebserviceMethodsException.class,
				() -> terminology.addNewTerm(term("file", "en_GB")));
		assertTrue(e.getMessage().startsWith("The webservice is not available."));
		// No cause is attached to this exception.
		assertTrue(e.getCause() == null);
	}
}
