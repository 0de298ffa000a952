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
import com.calrario.xtmterm.to.TermDecorationTO;
import com.calrario.xtmterm.to.TermInTextDecorationAPI;

import java.io.InputStream;
import java.util.List;

public interface ITermmanagerWebServiceMethods extends ITerminologyXliffDecorator {

	/**
	 * Adding terms from CSV file. Action will be performed with creator's rights. Import need to specify delimiters
	 * and format of date in CSV.
	 * If mode is in edit mode and term with same name and abstract is found then term is updated else new term is created
	 * @param filename contain path to file
	 * @param originalFileName name of original file
	 * @param customer to which customer domains/folders term will be added
	 * @param importOptions contains mode, import comment, fields delimiters data and path to log file
	 * @return if file exist return true else false
	 * @throws TermmanagerWebserviceMethodsException exception
	 */
	boolean addTermsFromCsvFile(String filename, String originalFileName, String customer, TermImportOptions importOptions)  throws AuthorizationException, TerminologyWebserviceException,TermmanagerWebserviceMethodsException;
	/**
	 * Adding terms from TBX file. Action will be performed with creator's rights. Import need to specify format of date
	 * and need to specify customer to which will be added.
	 * If mode is in edit mode and term with same name and abstract is found then term is updated else new term is created
	 * @param filename contain path to file
	 * @param originalFileName name of original file
	 * @param customer to which customer domains/folders term will be added
	 * @param importOptions contains mode, import comment, fields delimiters data and path to log file
	 * @return if file exist return true else false
	 * @throws TermmanagerWebserviceMethodsException exception
	 */
	boolean addTermsFromTbxFile(String filename, String originalFileName, String customer, TermImportOptions importOptions)  throws AuthorizationException, TerminologyWebserviceException,TermmanagerWebserviceMethodsException;
	/**
	 * Adding terms from MTF file. Action will be performed with creator's rights. Import need to specify format of date
	 * and need to specify customer to which will be added.
	 * If mode is in edit mode and term with same name and abstract is found then term is updated else new term is created
	 * @param filename path to data file
	 * @param originalFileName name of original file
	 * @param customer to which customer domains/folders term will be added
	 * @param importOptions contains mode, import comment, fields delimiters data and path to log file
	 * @return if file exist return true else false
	 * @throws TermmanagerWebserviceMethodsException exception
	 */
	boolean addTermsFromMtfFile(String filename, String originalFileName, String customer, TermImportOptions importOptions)  throws AuthorizationException, TerminologyWebserviceException,TermmanagerWebserviceMethodsException;
	/**
	 * Export terms to XLS file
	 * @param termSearchAPI search criteria on terminology search form
	 * @return Base64's string value of file 
	 * @throws TermmanagerWebserviceMethodsException exception
	 */
	String exportTermsToXls(TermSearchAPI termSearchAPI) throws AuthorizationException, TerminologyWebserviceException,TermmanagerWebserviceMethodsException;
	/**
	 * Exporting terms to CSV file
	 * @param termSearchAPI search criteria on terminology search form
	 * @return Base64's string value of file 
	 * @throws TermmanagerWebserviceMethodsException exception
	 */
	String exportTermsToCsv(TermSearchAPI termSearchAPI) throws AuthorizationException, TerminologyWebserviceException,TermmanagerWebserviceMethodsException;
	
	/**
	 * Exporting terms to CSV file
	 * @param termSearchAPI search criteria on terminology search form
	 * @param additionalFields fields which will be added to CSV file
	 * @return Base64's string value of file 
	 * @throws TermmanagerWebserviceMethodsException exception
	 */
	String exportTermsToCsv(TermSearchAPI termSearchAPI, List<TermExportFields> additionalFields) throws AuthorizationException, TerminologyWebserviceException,TermmanagerWebserviceMethodsException;
	
	/**
	 * Export terms to XLS file
	 * @param termSearchAPI search criteria on terminology search form
	 * @param additionalFields fields which will be added to XLS file
	 * @return Base64's string value of file
	 * @throws TermmanagerWebserviceMethodsException exception
	 */
	String exportTermsToXls(TermSearchAPI termSearchAPI, List<TermExportFields> additionalFields) throws AuthorizationException, TerminologyWebserviceException,TermmanagerWebserviceMethodsException;
	
	/**
	 * Export terms to XLSX file
	 * @param termSearchAPI search criteria on terminology search form
	 * @param additionalFields fields which will be added to XLSX file
	 * @return Base64's string value of file
	 * @throws TermmanagerWebserviceMethodsException exception
	 */
	String exportTermsToXlsx(TermSearchAPI termSearchAPI, List<TermExportFields> additionalFields) throws AuthorizationException, TerminologyWebserviceException,TermmanagerWebserviceMethodsException;
	
	/**
	 * Exporting terms to TBX file
	 * @param termSearchAPI search criteria on terminology search form
	 * @return Base64's string value of file 
	 * @throws TermmanagerWebserviceMethodsException exception
	 */	
	String exportTermsToTbx(TermSearchAPI termSearchAPI) throws AuthorizationException, TerminologyWebserviceException,TermmanagerWebserviceMethodsException;
	/**
	 * Exporting terms to MTF file
	 * @param termSearchAPI search criteria on terminology search form
	 * @return Base64's string value of file 
	 * @throws TermmanagerWebserviceMethodsException exception
	 */	
	String exportTermsToMtf(TermSearchAPI termSearchAPI)  throws AuthorizationException, TerminologyWebserviceException,TermmanagerWebserviceMethodsException;
	/**
	 * Adding a new term
	 * @param term term to be added
	 * @return if is OK return a true, if return false it may occur because of some error for some operation
	 * @throws AuthorizationException invalid or expired session ID
	 * @throws TerminologyWebserviceException error in validating of terminology by xml schema
	 * @throws TermmanagerWebserviceMethodsException error reading terminology from webservice
	 */
	boolean addNewTerm(Term term) throws AuthorizationException, TerminologyWebserviceException,TermmanagerWebserviceMethodsException ;
	/**
	 * Adding a new term with translations
	 * @param term term to be added
	 * @param translations translations of the term
	 * @return two cases will be returned: 1. term is saved as first ID and first status (0), translates are returned with ID = null and status in returned object state state
	 * of each term.
	 * 2. error occured: the term is saved and will be returned ID and id != null and status = 0. Translate will not be saved: each term will have ID equal
	 * null and status of first not saved translate, and all the following will be marked as not saved.
	 * @throws AuthorizationException invalid or expired session ID
	 * @throws TerminologyWebserviceException error in validating of terminology by xml schema
	 * @throws TermmanagerWebserviceMethodsException error reading terminology from webservice
	 * 
	 */
	List<TermResponse> addNewTermWithTranslations(Term term, List<Term> translations) throws AuthorizationException, TerminologyWebserviceException,TermmanagerWebserviceMethodsException ;
	/**
	 * Adds a new translate and return true if it has been added
	 * @param termTranslation translation to be added
	 * @return true if it has been added
	 * @throws AuthorizationException invalid or expired session ID
	 * @throws TerminologyWebserviceException error in validating of terminology by xml schema
	 * @throws TermmanagerWebserviceMethodsException error reading terminology from webservice
	 */
	boolean addNewTranslation(Term termTranslation)  throws AuthorizationException, TerminologyWebserviceException,TermmanagerWebserviceMethodsException ;

	/**
	 * Adds a list of new translations
	 * @param termTranslations translations to be added
	 * @return true upon success
	 * @throws AuthorizationException invalid or expired session ID
	 * @throws TerminologyWebserviceException error in validating of terminology by xml schema
	 * @throws TermmanagerWebserviceMethodsException error reading terminology from webservice
	 */
	boolean addNewTranslations(List<Term> termTranslations) throws AuthorizationException, TerminologyWebserviceException,TermmanagerWebserviceMethodsException ;

	/**
	 * Adds a list of new translations, omitting duplicates
	 * @param termTranslations translations to be added
	 * @return true upon success
	 * @throws AuthorizationException invalid or expired session ID
	 * @throws TerminologyWebserviceException error in validating of terminology by xml schema
	 * @throws TermmanagerWebserviceMethodsException error reading terminology from webservice
	 */
	boolean addNewTranslationsOmmitingDuplicates(List<Term> termTranslations) throws AuthorizationException, TerminologyWebserviceException,TermmanagerWebserviceMethodsException ;
	
	/**
	 * Deletes all terms that are in link table. Abstract remains if term still exist.
	 * @param customer name if exists
	 * @return true upon success
	 * @throws AuthorizationException invalid or expired session ID
	 * @throws TerminologyWebserviceException error in validating of terminology by xml schema
	 * @throws TermmanagerWebserviceMethodsException error reading terminology from webservice
	 */
	boolean deleteAllTerms(String customer) throws AuthorizationException, TerminologyWebserviceException,TermmanagerWebserviceMethodsException ;
	
	/**
	 * The metod receives object containing main term. It searches DB of abstract records and if abstract record is found,
	 * it deletes link record and abstract also. If there is other link which uses abstract it will not be deleted.
	 * If term does not exist or does not contain ID, it exits without deleting anything from DB.
	 * @param term that will be delete from DB if in it is found and if ID attribute is filled. 
	 * @return True upon success
	 * @throws AuthorizationException invalid or expired session ID
	 * @throws TerminologyWebserviceException error in validating of terminology by xml schema
	 * @throws TermmanagerWebserviceMethodsException error reading terminology from webservice
	 */
	boolean deleteAbstract(TermLink term) throws AuthorizationException, TerminologyWebserviceException,TermmanagerWebserviceMethodsException ;
	
	/**
	 * This method deletes translation for termId. Translation is represented by link record. If link record exist then it
	 * is deleted.
	 * @param term TermLink element which represents a basic term identification to which given translate is attached.
	 * @return True upon success
	 * @throws AuthorizationException invalid or expired session ID
	 * @throws TerminologyWebserviceException error in validating of terminology by xml schema
	 * @throws TermmanagerWebserviceMethodsException error reading terminology from webservice
	 */
	boolean deleteTranslation(TermLink term) throws AuthorizationException, TerminologyWebserviceException,TermmanagerWebserviceMethodsException ;
	
	/**
	 * 	Deletes the given translations for link term searched by search term API.
	 * @param termSearchAPI term link to which given translates will be deleted.
	 * @return True upon success
	 * @throws AuthorizationException invalid or expired session ID
	 * @throws TerminologyWebserviceException error in validating of terminology by xml schema
	 * @throws TermmanagerWebserviceMethodsException error reading terminology from webservice
	 */
	boolean deleteTranslations(TermSearchAPI termSearchAPI) throws AuthorizationException, TerminologyWebserviceException,TermmanagerWebserviceMethodsException ;

	/**
	 * @param term to be modified with all details in this element.
	 * @return result For each term in the case of OK, it will return term with actual not null ID, and status = 0. In other case term with ID = null and
	 * status with some decent negative value.
	 * @throws AuthorizationException invalid or expired session ID
	 * @throws TerminologyWebserviceException error in validating of terminology by xml schema
	 * @throws TermmanagerWebserviceMethodsException error reading terminology from webservice
	 */
	TermResponse modifyTermDetails(Term term) throws AuthorizationException, TerminologyWebserviceException,TermmanagerWebserviceMethodsException ;
			
	/**
	 * This method will send a full term details including translation.
	 * @param term Term link containing ID of link table.
	 * @return Term element containing all details about the term.
	 * @throws AuthorizationException invalid or expired session ID
	 * @throws TerminologyWebserviceException error in validating of terminology by xml schema
	 * @throws TermmanagerWebserviceMethodsException error reading terminology from webservice
	 */
	Term obtainTermDetails(TermLink term) throws AuthorizationException, TerminologyWebserviceException,TermmanagerWebserviceMethodsException ;
	
	/**
	 * Instead of call same function recursively for each object, we sent list of objects and get back list of objects.
	 * @param terms containing IDs from which we want to get translations as parameter
	 * @return list of matches objects
	 * @throws AuthorizationException invalid or expired session ID
	 * @throws TerminologyWebserviceException error in validating of terminology by xml schema
	 * @throws TermmanagerWebserviceMethodsException error reading terminology from webservice
	 */
	List<Term> obtainTranslations(List<TermLink> terms) throws AuthorizationException, TerminologyWebserviceException,TermmanagerWebserviceMethodsException;
			
	/**
	 * The method performs the binary load from database. There is a LONG array where IRT_TERM column contain 
	 * a BLOB as byte array.
	 * @param ID of record in database from where we want to get image
	 * @return InputStream, null if no recrod or no image or imageID (-1)
	 * @throws AuthorizationException invalid or expired session ID
	 * @throws TerminologyWebserviceException error in validating of terminology by xml schema
	 * @throws TermmanagerWebserviceMethodsException error reading terminology from webservice
	 */
	InputStream obtainImage(Long ID) throws AuthorizationException, TerminologyWebserviceException,TermmanagerWebserviceMethodsException ;
	
	/**
	 * It brings a predefined number of matches from search from lucene search engine.
	 * @param term transfer object in which we put info about source and target language
	 * @param caseOption search condition
	 * @return list of matched terms
	 * @throws AuthorizationException invalid or expired session ID
	 * @throws TerminologyWebserviceException error in validating of terminology by xml schema
	 * @throws TermmanagerWebserviceMethodsException error reading terminology from webservice
	 */
	List<TermLink> obtainTerms(Term term, String caseOption) throws AuthorizationException, TerminologyWebserviceException,TermmanagerWebserviceMethodsException;
	
	/**
	 * 	This method will bring a predefined number of matches from search
	 * @param termSearchAPI contains all input data for terminology searching
	 * @return list with objects of matched translations
	 * @throws AuthorizationException invalid or expired session ID
	 * @throws TerminologyWebserviceException error in validating of terminology by xml schema
	 * @throws TermmanagerWebserviceMethodsException error reading terminology from webservice
	 */
	List<TermLink> obtainTerms(TermSearchAPI termSearchAPI) throws AuthorizationException,TerminologyWebserviceException,TermmanagerWebserviceMethodsException;
	
	/**
	 * 	Retrieving of all customer/domains.
	 * @param customer name. If null, the all customer names will be returned.
	 * @return list of matched terms
	 * @throws AuthorizationException invalid or expired session ID
	 * @throws TerminologyWebserviceException error in validating of terminology by xml schema
	 * @throws TermmanagerWebserviceMethodsException error reading terminology from webservice
	 */
	List<String> obtainCustomerDomains(String customer) throws AuthorizationException,TerminologyWebserviceException,TermmanagerWebserviceMethodsException;

	/**
	 * this function is used to decorate the simple text
	 * @param termDecorationAPI content and options for decoration
	 * @return decorated text with some additional data like tooltip and tags
	 * @throws AuthorizationException returned if username or password is not correct
	 * @throws TerminologyWebserviceException if is any problem with webservice
	 * @throws TermmanagerWebserviceMethodsException returned if there is any problem of data
	 */
	TermDecorationTO decorateText(TermInTextDecorationAPI termDecorationAPI) throws AuthorizationException,TerminologyWebserviceException,TermmanagerWebserviceMethodsException;

	/**
	 * Is this method is apache-cxf throw an exception and send a message to the receiver.
	 * ie password is not correct, or cache does not contain that data and others...
	 * @return message in string
	 */
	String getMessage();
	/**
	 * This method is used to change translations that were already created. It can be update, delete, add 
	 * translations at the same time.
	 * @param updateTranslations includes data and ID of translation that will be updated.
	 * @param deleteTranslations includes only IDs of link table of translation that will be deleted
	 * @param addNewTranslations includes data to add 
	 * @return if one of updated, removed or added was fault, all of other will be reverted. Result will containt TO 
	 * with ID less for translation that was not update and status small 0. For any element on myth list, beside 
	 * added to list, there will be status and ID describing what happened with given translation.
	 * @throws AuthorizationException invalid or expired session ID
	 * @throws TerminologyWebserviceException error in validating of terminology by xml schema
	 * @throws TermmanagerWebserviceMethodsException error reading terminology from webservice
	 */
	List<TermResponse> modifyTranslations(List<Term> updateTranslations, List<TermLink> deleteTranslations, List<Term> addNewTranslations) throws AuthorizationException, TerminologyWebserviceException,TermmanagerWebserviceMethodsException;
	
	/**
	 * It returns Object with username and ExpiredDate Object.
	 * @return TermLoginAPI
	 */
	TermLoginAPI getTermLoginAPI();

	/**
	 * It will add new terms and translations to terminology if they does not exist. If they are existing then is check matching status of projects/folders and if found system will update term.
	 * This method should be called if we import terms and translations from xls and others
	 * @param filename path to file
	 * @param originalFileName original file name
	 * @param customer we have folders and projects that we saved term/translation to
	 * @param importOptions it contains import default settings 
	 * @return true if import done else false
	 * @throws AuthorizationException invalid or expired session
	 * @throws TerminologyWebserviceException error occuring during stored xliff processing
	 * @throws TermmanagerWebserviceMethodsException error occuring during text decoration
	 */
	boolean addTermsFromXlsFile(String filename, String originalFileName, String customer, TermImportOptions importOptions) throws AuthorizationException, TerminologyWebserviceException,TermmanagerWebserviceMethodsException;

	/**
	 * Method obtains list of terms HistoryTasks by TermHistorySearchAPI (Search API)
	 * @param termHistorySearchAPI transfer object for searching of the values
	 * @return The List of TermHistoryTaskAPI 
	 * @throws AuthorizationException invalid or expired session ID
	 * @throws TerminologyWebserviceException error in validating of terminology by xml schema	
	 */
	List<TermHistoryTaskAPI> obtainHistoryTasks(TermHistorySearchAPI termHistorySearchAPI) throws AuthorizationException, TerminologyWebserviceException;

	/**
	 * Creates or updates a term from a reduced set of data.
	 *
	 * @param dto object
	 * @return result if the term is inserted or updated
	 * @throws AuthorizationException invalid or expired session ID
	 * @throws TerminologyWebserviceException error in validating of terminology by xml schema	
	 */
	TermResponse updateTerm(TermSimpleAPI dto) throws AuthorizationException, TerminologyWebserviceException;

	/**
	 * Recreates the lucene index.
	 *
	 * @return if the operation ends successfully.
	 * @throws AuthorizationException invalid or expired session ID
	 * @throws TerminologyWebserviceException error in validating of terminology by xml schema
	 */
	boolean recreateLucene() throws  AuthorizationException, TerminologyWebserviceException;
	
	/**
	 * Deleting terminology which was imported in specific time and/or by specific user and/or source of import
	 * @param props from where field determines concrete source, userId is user to which made import (creator of import), 
	 * timestampDate if it is specified it means that all import made from that time will be deleted
	 * @return true if import had Failed
	 * @throws AuthorizationException invalid or expired session
	 * @throws TerminologyWebserviceException error occuring during stored xliff processing
	 */
	boolean deleteTermImport(DeleteTermImportAPI props) throws AuthorizationException, TerminologyWebserviceException;
	
}
