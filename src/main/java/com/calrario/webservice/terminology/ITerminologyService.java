/*
 * JAX-WS contract that TerminologyWebserviceLocator binds a client port to, so its namespace and
 * operations must match what the server publishes. The operations cover imports from files,
 * adding, changing and deleting terms and translations, lookups and searches, decoration of XLIFF
 * or plain text, exports, and import history. Every operation declares the same two checked
 * exceptions.
 */
package com.calrario.webservice.terminology;

import com.calrario.term.serial.Response;
import com.calrario.term.serial.Term;
import com.calrario.term.serial.TermExportFields;
import com.calrario.term.serial.TermLink;
import com.calrario.term.serial.TermResponse;
import com.calrario.term.serial.api.DeleteTermImportAPI;
import com.calrario.term.serial.api.TermHistorySearchAPI;
import com.calrario.term.serial.api.TermHistoryTaskAPI;
import com.calrario.term.serial.api.TermImportOptions;
import com.calrario.term.serial.api.TermLoginAPI;
import com.calrario.term.serial.api.TermSearchAPI;
import com.calrario.term.serial.api.TermSimpleAPI;
import com.calrario.webservice.exceptions.AuthorizationException;
import com.calrario.webservice.exceptions.TerminologyWebserviceException;
import com.calrario.xtmterm.to.TermDecorationAPI;
import com.calrario.xtmterm.to.TermDecorationTO;
import com.calrario.xtmterm.to.TermInTextDecorationAPI;

import java.util.List;

import javax.jws.WebService;

/**
 * The terminology web service: terms per customer and language, their search, import, export and the
 * decoration of texts with them. Every call names the login it is made for; a refused login raises
 * AuthorizationException. Exports return the file content in Base64.
 */
@WebService(name = "Terminology", targetNamespace = ITerminologyService.NAMESPACE)
public interface ITerminologyService {
	String NAMESPACE = "http://terminology.webservice.calrario.com/";

	/**
	 * The four file imports share one signature and differ only in file format. filePath and
	 * originalFileName are passed separately, and customer names the terminology that receives the
	 * terms.
	 */
	Response addTermsFromCsvFile(TermLoginAPI login, String filePath, String originalFileName, String customer, TermImportOptions options)
			throws AuthorizationException, TerminologyWebserviceException;

	Response addTermsFromTbxFile(TermLoginAPI login, String filePath, String originalFileName, String customer, TermImportOptions options)
			throws AuthorizationException, TerminologyWebserviceException;

	Response addTermsFromXlsFile(TermLoginAPI login, String filePath, String originalFileName, String customer, TermImportOptions options)
			throws AuthorizationException, TerminologyWebserviceException;

	Response addTermsFromMtfFile(TermLoginAPI login, String filePath, String originalFileName, String customer, TermImportOptions options)
			throws AuthorizationException, TerminologyWebserviceException;

	Response addNewTerm(TermLoginAPI login, Term term) throws AuthorizationException, TerminologyWebserviceException;

	/**
	 * Returns a list of TermResponse rather than the single Response that addNewTerm gives.
	 */
	List<TermResponse> addNewTermWithTranslations(TermLoginAPI login, Term term, List<Term> translations)
			throws AuthorizationException, TerminologyWebserviceException;

	Response addNewTranslation(TermLoginAPI login, Term translation) throws AuthorizationException, TerminologyWebserviceException;

	Response addNewTranslations(TermLoginAPI login, List<Term> translations) throws AuthorizationException, TerminologyWebserviceException;

	Response addNewTranslationsOmmitingDuplicates(TermLoginAPI login, List<Term> translations)
			throws AuthorizationException, TerminologyWebserviceException;

	/**
	 * Deletion here is scoped to one customer; deleteTranslations instead removes whatever a
	 * TermSearchAPI selects.
	 */
	Response deleteAllTerms(TermLoginAPI login, String customer) throws AuthorizationException, TerminologyWebserviceException;

	Response deleteAbstract(TermLoginAPI login, TermLink term) throws AuthorizationException, TerminologyWebserviceException;

	Response deleteTranslation(TermLoginAPI login, TermLink term) throws AuthorizationException, TerminologyWebserviceException;

	Response deleteTranslations(TermLoginAPI login, TermSearchAPI search) throws AuthorizationException, TerminologyWebserviceException;

	/**
	 * flag1 and flag2 carry no names that state their meaning, so their effect is decided by the
	 * server implementation.
	 */
	TermResponse modifyTermDetails(TermLoginAPI login, Term term, boolean flag1, boolean flag2)
			throws AuthorizationException, TerminologyWebserviceException;

	/**
	 * Applies updates, deletions by TermLink and additions in one call, and returns the results as
	 * a list of TermResponse.
	 */
	List<TermResponse> modifyTranslations(TermLoginAPI login, List<Term> update, List<TermLink> delete, List<Term> add)
			throws AuthorizationException, TerminologyWebserviceException;

	Term obtainTermDetails(TermLoginAPI login, TermLink term) throws AuthorizationException, TerminologyWebserviceException;

	List<Term> obtainTranslations(TermLoginAPI login, List<TermLink> terms) throws AuthorizationException, TerminologyWebserviceException;

	/**
	 * Image bytes come back as List<Byte>, the boxed form, rather than as a byte array.
	 */
	List<Byte> obtainImage(TermLoginAPI login, Long id) throws AuthorizationException, TerminologyWebserviceException;

	/**
	 * Looks up by an example Term and a case option string, while obtainTerms takes a
	 * TermSearchAPI instead.
	 */
	List<TermLink> obtainTermsOld(TermLoginAPI login, Term term, String caseOption) throws AuthorizationException, TerminologyWebserviceException;

	List<TermLink> obtainTerms(TermLoginAPI login, TermSearchAPI search) throws AuthorizationException, TerminologyWebserviceException;

	List<String> obtainCustomerDomains(TermLoginAPI login, String customer) throws AuthorizationException, TerminologyWebserviceException;

	String decorateXLIFF(TermLoginAPI login, TermDecorationAPI decoration) throws AuthorizationException, TerminologyWebserviceException;

	TermDecorationTO decorateText(TermLoginAPI login, TermInTextDecorationAPI decoration) throws AuthorizationException, TerminologyWebserviceException;

	/**
	 * The plain exports take only a search. The Ext variants and exportTermsToXlsxFile also take a
	 * list of TermExportFields.
	 */
	String exportTermsToCsvFile(TermLoginAPI login, TermSearchAPI search) throws AuthorizationException, TerminologyWebserviceException;

	String exportTermsToCsvFileExt(TermLoginAPI login, TermSearchAPI search, List<TermExportFields> fields)
			throws AuthorizationException, TerminologyWebserviceException;

	String exportTermsToXlsFile(TermLoginAPI login, TermSearchAPI search) throws AuthorizationException, TerminologyWebserviceException;

	String exportTermsToXlsFileExt(TermLoginAPI login, TermSearchAPI search, List<TermExportFields> fields)
			throws AuthorizationException, TerminologyWebserviceException;

	String exportTermsToXlsxFile(TermLoginAPI login, TermSearchAPI search, List<TermExportFields> fields)
			throws AuthorizationException, TerminologyWebserviceException;

	String exportTermsToTbxFile(TermLoginAPI login, TermSearchAPI search) throws AuthorizationException, TerminologyWebserviceException;

	String exportTermsToMtfFile(TermLoginAPI login, TermSearchAPI search) throws AuthorizationException, TerminologyWebserviceException;

	/**
	 * Import history is searched with its own TermHistorySearchAPI type, not with TermSearchAPI.
	 */
	List<TermHistoryTaskAPI> obtainHistoryTasks(TermLoginAPI login, TermHistorySearchAPI search)
			throws AuthorizationException, TerminologyWebserviceException;

	TermResponse updateTerm(TermLoginAPI login, TermSimpleAPI term) throws AuthorizationException, TerminologyWebserviceException;

	/**
	 * Reports its outcome as a boolean rather than as a Response.
	 */
	boolean deleteTermImport(TermLoginAPI login, DeleteTermImportAPI props) throws AuthorizationException, TerminologyWebserviceException;

	/**
	 * Takes only the login and returns nothing, so a failure shows up only as one of the declared
	 * exceptions.
	 */
	void recreateLuceneIndex(TermLoginAPI login) throws AuthorizationException, TerminologyWebserviceException;
}
