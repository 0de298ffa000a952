/*
 * Implements the full terminology service interface with methods that do no work.
 * TermManagerServiceFactory returns this class when the registry flag for the simple term service
 * is true. Every method ignores its arguments, throws nothing and makes no remote call. Methods
 * returning objects give null, and boolean ones give false. Callers therefore see each import,
 * add, delete and rebuild as not done and each lookup as null, never as an empty list.
 */
package com.calrario.webservices.mediators.terminology;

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

import java.io.InputStream;
import java.util.List;

/**
 * Simple service in this implementation contains dummy methods which are used
 * instead of real services.
 *
 */
public class TermmanagerSimpleServiceMethods implements ITermmanagerWebServiceMethods {
	private TermLoginAPI termLoginAPI;

	/**
	 * TermManagerServiceFactory passes only the login here; the session, URL, service type and
	 * timeout it receives go only to the full client.
	 */
	public TermmanagerSimpleServiceMethods(TermLoginAPI termLoginAPI) {
		this.termLoginAPI = termLoginAPI;
	}
	
	
	@Override
	public String decorateXliff(TermDecorationAPI decorationTermAPI) throws TermmanagerWebserviceMethodsException {
		// A caller gets no XLIFF back at all, not even the input unchanged.
		return null;
	}

	@Override
	public String getURL() {
		// No endpoint exists here, so any code building a request from this URL gets null.
		return null;
	}
	
	@Override
	public boolean addTermsFromCsvFile(String filename, String originalFileName, String customer,
			TermImportOptions importOptions) throws AuthorizationException, TerminologyWebserviceException,
			TermmanagerWebserviceMethodsException {
		// No file is read and the import options, including the log path, are unused; false is
		// what the interface documents for a missing file, so every CSV, TBX and MTF import
		// reports as not done.
		return false;
	}

	@Override
	public boolean addTermsFromTbxFile(String filename, String originalFileName, String customer,
			TermImportOptions importOptions) throws AuthorizationException, TerminologyWebserviceException,
			TermmanagerWebserviceMethodsException {
		return false;
	}

	@Override
	public boolean addTermsFromMtfFile(String filename, String originalFileName, String customer,
			TermImportOptions importOptions) throws AuthorizationException, TerminologyWebserviceException,
			TermmanagerWebserviceMethodsException {
		return false;
	}

	@Override
	public String exportTermsToCsv(TermSearchAPI termSearchAPI)
			throws AuthorizationException, TerminologyWebserviceException, TermmanagerWebserviceMethodsException {
		// Each export returns null where the interface gives Base64 file content; for example,
		// exportTermsToCsv with any search criteria yields null, not an empty file.
		return null;
	}

	@Override
	public String exportTermsToCsv(TermSearchAPI termSearchAPI, List<TermExportFields> additionalFields)
			throws AuthorizationException, TerminologyWebserviceException, TermmanagerWebserviceMethodsException {
		return null;
	}

	@Override
	public String exportTermsToTbx(TermSearchAPI termSearchAPI)
			throws AuthorizationException, TerminologyWebserviceException, TermmanagerWebserviceMethodsException {
		return null;
	}

	@Override
	public String exportTermsToMtf(TermSearchAPI termSearchAPI)
			throws AuthorizationException, TerminologyWebserviceException, TermmanagerWebserviceMethodsException {
		return null;
	}

	@Override
	public boolean addNewTerm(Term term) throws AuthorizationException, TerminologyWebserviceException,
			TermmanagerWebserviceMethodsException {
		// No term is stored; false is the interface's result for a failed add, and the same holds
		// for each translation add below.
		return false;
	}

	@Override
	public List<TermResponse> addNewTermWithTranslations(Term term, List<Term> translations)
			throws AuthorizationException, TerminologyWebserviceException, TermmanagerWebserviceMethodsException {
		// Null, not a list of TermResponse entries, so there is no per-term ID or status to
		// inspect.
		return null;
	}

	@Override
	public boolean addNewTranslation(Term term) throws AuthorizationException, TerminologyWebserviceException,
			TermmanagerWebserviceMethodsException {
		return false;
	}

	@Override
	public boolean addNewTranslations(List<Term> termTranslations) throws AuthorizationException, TerminologyWebserviceException,
			TermmanagerWebserviceMethodsException {
		return false;
	}

	@Override
	public boolean addNewTranslationsOmmitingDuplicates(List<Term> termTranslations) throws AuthorizationException, TerminologyWebserviceException,
	TermmanagerWebserviceMethodsException {
		return false;
	}

	@Override
	public boolean deleteAllTerms(String customer) throws AuthorizationException, TerminologyWebserviceException,
			TermmanagerWebserviceMethodsException {
		// Nothing is deleted for any customer, including null.
		return false;
	}

	@Override
	public boolean deleteAbstract(TermLink term) throws AuthorizationException, TerminologyWebserviceException,
			TermmanagerWebserviceMethodsException {
		return false;
	}

	@Override
	public boolean deleteTranslation(TermLink term) throws AuthorizationException, TerminologyWebserviceException,
			TermmanagerWebserviceMethodsException {
		return false;
	}

	@Override
	public TermResponse modifyTermDetails(Term term) throws AuthorizationException, TerminologyWebserviceException,
			TermmanagerWebserviceMethodsException {
		// Null instead of a TermResponse, so no ID or status is available to check.
		return null;
	}

	@Override
	public Term obtainTermDetails(TermLink term) throws AuthorizationException, TerminologyWebserviceException,
			TermmanagerWebserviceMethodsException {
		return null;
	}

	@Override
	public List<Term> obtainTranslations(List<TermLink> terms) throws AuthorizationException, TerminologyWebserviceException,
			TermmanagerWebserviceMethodsException {
		return null;
	}

	@Override
	public InputStream obtainImage(Long ID) throws AuthorizationException, TerminologyWebserviceException,
			TermmanagerWebserviceMethodsException {
		// The interface also gives null for a missing record or image, so every ID, including -1,
		// reads as having no image.
		return null;
	}

	@Override
	public List<TermLink> obtainTerms(Term term, String caseOption)
			throws AuthorizationException, TerminologyWebserviceException, TermmanagerWebserviceMethodsException {
		// Both search overloads return null whatever the languages, case option or search
		// criteria.
		return null;
	}

	@Override
	public List<TermLink> obtainTerms(TermSearchAPI termSearchAPI)
			throws AuthorizationException, TerminologyWebserviceException, TermmanagerWebserviceMethodsException {
		return null;
	}

	@Override
	public List<String> obtainCustomerDomains(String customer) throws AuthorizationException, TerminologyWebserviceException,
			TermmanagerWebserviceMethodsException {
		// Returns null even for a null customer, where the interface describes returning all
		// customer names.
		return null;
	}

	@Override
	public TermDecorationTO decorateText(TermInTextDecorationAPI termDecorationAPI) throws AuthorizationException,
			TerminologyWebserviceException, TermmanagerWebserviceMethodsException {
		// Once TerminologyWebServiceUnitDecorator has languages and a customer, its decorate turns
		// this null into a TermDecorationTO holding the input, so decorating "abc" yields "abc"
		// unchanged rather than an error.
		return null;
	}

	@Override
	public String getMessage() {
		// No service call is made, so there is no service error text to report.
		return null;
	}
	
	@Override
	public List<TermResponse> modifyTranslations(List<Term> updateTranslations,
			List<TermLink> deleteTranslations, List<Term> addNewTranslations)
					throws AuthorizationException, TerminologyWebserviceException, TermmanagerWebserviceMethodsException {
		// No update, delete or add is applied, and no per-translation statuses come back.
		return null;
	}

	@Override
	public boolean deleteTranslations(TermSearchAPI props) throws AuthorizationException, TerminologyWebserviceException,
			TermmanagerWebserviceMethodsException {
		return false;
	}

	@Override
	public TermLoginAPI getTermLoginAPI() {
		return null;
	}
	
	@Override
	public String exportTermsToXls(TermSearchAPI termSearchAPI) throws AuthorizationException, TerminologyWebserviceException, TermmanagerWebserviceMethodsException {
		return null;
	}


	@Override
	public boolean addTermsFromXlsFile(String filename, String originalFileName, String customer, TermImportOptions importOptions) 
	throws AuthorizationException, TerminologyWebserviceException, TermmanagerWebserviceMethodsException {
		// Behaves like the CSV, TBX and MTF imports: the file is not read and false is returned.
		return false;
	}

	@Override
	public String exportTermsToXls(TermSearchAPI termSearchAPI, List<TermExportFields> additionalFields) throws AuthorizationException, TerminologyWebserviceException, TermmanagerWebserviceMethodsException {
		return null;
	}

	@Override
	public String exportTermsToXlsx(TermSearchAPI termSearchAPI, List<TermExportFields> additionalFields) throws AuthorizationException, TerminologyWebserviceException, TermmanagerWebserviceMethodsException {
		// The XLS and XLSX exports with extra fields also return null; additionalFields is not
		// read, even when empty.
		return null;
	}

	@Override
	public List<TermHistoryTaskAPI> obtainHistoryTasks(TermHistorySearchAPI termHistorySearchAPI) throws AuthorizationException, TerminologyWebserviceException {
		// Null rather than an empty task list, for any search.
		return null;
	}

	@Override
	public TermResponse updateTerm(TermSimpleAPI dto) throws AuthorizationException, TerminologyWebserviceException {
		// Neither an insert nor an update happens for the reduced term data.
		return null;
	}

	@Override
	public boolean recreateLucene() throws AuthorizationException, TerminologyWebserviceException {
		// No index is rebuilt; false is the interface's result for an unsuccessful rebuild.
		return false;
	}

	@Override
	public boolean deleteTermImport(DeleteTermImportAPI props) throws AuthorizationException, TerminologyWebserviceException {
		// No imported terms are deleted, whatever source, user or timestamp the props name.
		return false;
	}
}
