/*
 * Wraps a remote terminology service client so that each call sends the stored login, returns the
 * service's result and tracks consecutive failures for a simple back-off. The constructors work
 * out the login and the service URL. createTerminology then either reuses a client cached in the
 * HTTP session, under keys prefixed by the service type, or builds a new one through the locator
 * and caches it. Every remote method first asks checkWebserviceResponsivness whether calls are
 * allowed and then calls the service. Successes go through markSuccessResponsivnes and most
 * failures through turnResponsivnessOff. After the configured number of consecutive failures,
 * calls are refused until a configured number of seconds has passed since the failure that turned
 * them off.
 */
package com.calrario.webservices.mediators.terminology;

import com.calrario.common.XTMLogger;
import com.calrario.common.db.DBConnectionProps;
import com.calrario.common.exception.ExceptionUtil;
import com.calrario.common.text.TextCompareUtils;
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
import com.calrario.webservice.terminology.ITerminologyService;
import com.calrario.webservice.terminology.client.TerminologyWebserviceLocator;
import com.calrario.webservices.mediators.WebServiceMethodConfigOption;
import com.calrario.xtmterm.to.TermDecorationAPI;
import com.calrario.xtmterm.to.TermDecorationTO;
import com.calrario.xtmterm.to.TermInTextDecorationAPI;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpSession;
import javax.xml.ws.WebServiceException;

import org.apache.commons.lang.ArrayUtils;

public class TermmanagerWebServiceMethods implements ITermmanagerWebServiceMethods {

	private static XTMLogger logger = new XTMLogger(TermmanagerWebServiceMethods.class);

	/**
	 * Selects the prefix put in front of every session attribute name, so the clients, URLs and
	 * logins of the two service types are cached apart within one session.
	 */
	public static enum ServiceTypeEnum {

		STANDARD(""),
		/**
		 * The prefix is joined with no separator, so this type's cached client is stored under
		 * for-analysisterminology, while STANDARD stores it under terminology.
		 */
		FOR_ANLAYSIS("for-analysis");

		private String sessionPrefix;

		private ServiceTypeEnum(String sessionPrefix) {
			this.sessionPrefix = sessionPrefix;
		}

		public String getSessionPrefix() {
			return sessionPrefix;
		}
	}

	/**
	 * Comment from the last call that returned a Response. It starts empty and keeps its previous
	 * value across calls that return other types or that fail.
	 */
	private String message = "";
	/**
	 * Null until the locator succeeds or a cached client is taken from the session. While it is
	 * null, each call that catches Throwable throws inside its try block and is counted as a
	 * failure.
	 */
	private ITerminologyService terminologyService = null;
	private ServiceTypeEnum serviceType;
	private HttpSession session = null;
	/**
	 * URL this client was built for. createTerminology compares it with the URL stored in the
	 * session to decide whether to reuse the cached client.
	 */
	private String termServiceUrl = null;
	private TermLoginAPI termLoginAPI;
	/**
	 * False while calls are refused. Only turnResponsivnessOff sets it false, and only
	 * markSuccessResponsivnes sets it back to true.
	 */
	private boolean webserviceResponsive = true;
	/**
	 * Epoch milliseconds at which calls were last turned off, or 0 while they are allowed.
	 * checkWebserviceResponsivness adds the back-off period to it.
	 */
	private Long webserviceTimestampResponive = 0L;
	/**
	 * Failures still allowed before calls are refused. It starts at 10 and is replaced by
	 * options.getWsMethodFailures() when initializeTerminology builds a client and on every reset
	 * through markSuccessResponsivnes.
	 */
	private int numberOfFailures = 10;
	private WebServiceMethodConfigOption options;
	
	public TermmanagerWebServiceMethods(ServiceTypeEnum serviceType, TermLoginAPI termLoginAPI, String termServiceUrl, WebServiceMethodConfigOption options) {
		// Delegates with no session, so nothing is read from or stored in a session and a client
		// is always requested from the locator.
		this(serviceType, termLoginAPI, null, termServiceUrl, options);
	}

	public TermmanagerWebServiceMethods(ServiceTypeEnum serviceType, TermLoginAPI termLoginAPI, HttpSession session, String termServiceUrl,
			WebServiceMethodConfigOption options) {
		super();
		this.serviceType = serviceType;
		this.termLoginAPI = termLoginAPI;
		this.session = session;
		// Must be set before createTerminology: the timeout is read from it here, and
		// initializeTerminology reads the failure budget from it.
		this.options = options;
		// A different customer or username in the cached login drops all three cached attributes,
		// so createTerminology finds no stored URL and builds a fresh client with the new login.
		// When both match, the cached entries stay, and the cached login later replaces the one
		// passed in.
		if (this.session != null && getSessionAttribute("term-login-api") != null) {
			TermLoginAPI oldLoginAPI = (TermLoginAPI) getSessionAttribute("term-login-api");
			if (!TextCompareUtils.equals(oldLoginAPI.getCustomer(), termLoginAPI.getCustomer())
					|| !TextCompareUtils.equals(oldLoginAPI.getUsername(), termLoginAPI.getUsername())) {
				removeSessionAttribute("term-login-api");
				removeSessionAttribute("terminology");
				removeSessionAttribute("term-webservice-url");
			}
		}
		createTerminology(termServiceUrl, options.getConnectionTimeout());
	}

	/**
	 * Builds the login from the given user, customer and connection properties. With no session,
	 * the client is never taken from or put into a session cache.
	 */
	public TermmanagerWebServiceMethods(ServiceTypeEnum serviceType, String username, String customer, DBConnectionProps terminologyConnectionProps,
			String termServiceUrl, WebServiceMethodConfigOption options) {
		super();
		this.serviceType = serviceType;
		this.termLoginAPI = new TermLoginAPI();
		this.options = options;
		termLoginAPI.setUsername(username);
		termLoginAPI.setCustomer(customer);
		termLoginAPI.setTerminologyConnectionProps(terminologyConnectionProps);
		createTerminology(termServiceUrl, options.getConnectionTimeout());
	}

	/**
	 * The login is not set here. It comes from the session only when the cached URL equals
	 * termServiceUrl; otherwise termLoginAPI stays null for every call.
	 */
	public TermmanagerWebServiceMethods(ServiceTypeEnum serviceType, HttpSession session, String termServiceUrl, WebServiceMethodConfigOption options) {
		super();
		this.serviceType = serviceType;
		this.session = session;
		this.options = options;
		createTerminology(termServiceUrl, options.getConnectionTimeout());
	}

	/**
	 * Rebuilds the wrapper from the session alone: default options, plus the login and URL cached
	 * by an earlier instance of the same service type.
	 */
	public TermmanagerWebServiceMethods(ServiceTypeEnum serviceType, HttpSession session) throws TermUrlNotFoundException {
		super();
		this.serviceType = serviceType;
		this.session = session;
		this.options = new WebServiceMethodConfigOption();
		String termServiceUrl = null;
		if (this.session != null) {
			this.termLoginAPI = (TermLoginAPI) getSessionAttribute("term-login-api");
			termServiceUrl = (String) getSessionAttribute("term-webservice-url");
		}

		// The URL just read from the session is the one compared in createTerminology, so the
		// cached client is normally reused. The timeout of -1 matters only when the client
		// attribute is missing and a new client must be built. Without a session or a cached URL
		// nothing can be built, so construction fails.
		if (termServiceUrl != null) {
			createTerminology(termServiceUrl, -1);
		} else {
			throw new TermUrlNotFoundException("Cannot retrieve terminology webservice URL and Login description from the session!");
		}
	}

	/**
	 * All session access goes through these three helpers so the service-type prefix is applied
	 * the same way everywhere. Each one dereferences session, so callers check it for null first.
	 */
	private Object getSessionAttribute(String variableName) {
		Object obj = this.session.getAttribute(this.serviceType.getSessionPrefix() + variableName);
		return obj;
	}

	private void setSessionAttribute(String variableName, Object obj) {
		this.session.setAttribute(this.serviceType.getSessionPrefix() + variableName, obj);
	}

	private void removeSessionAttribute(String variableName) {
		this.session.removeAttribute(this.serviceType.getSessionPrefix() + variableName);
	}

	/**
	 * Reuse needs a session that holds both a client and a URL, and that URL must equal
	 * termServiceUrl by String.equals. A null termServiceUrl therefore never matches, and any
	 * character difference, even letter case, causes a rebuild.
	 */
	private void createTerminology(String termServiceUrl, int timeout) {
		if (this.session != null && getSessionAttribute("terminology") != null && getSessionAttribute("term-webservice-url") != null
				&& ((String) getSessionAttribute("term-webservice-url")).equals(termServiceUrl)) {
			this.terminologyService = (ITerminologyService) getSessionAttribute("terminology");
			this.termServiceUrl = (String) getSessionAttribute("term-webservice-url");
			// The reuse path also takes the cached login, replacing any login set by the
			// constructor. It does not call initializeTerminology, so numberOfFailures keeps its
			// current value here.
			this.termLoginAPI = (TermLoginAPI) getSessionAttribute("term-login-api");
		} else {
			this.termServiceUrl = termServiceUrl;
			initializeTerminology(timeout);
		}
	}

	/**
	 * Builds a client through the locator with the given timeout and resets the failure budget
	 * from options. When a session exists, it caches the client, URL and login under prefixed keys
	 * for later instances.
	 */
	private void initializeTerminology(int timeout) {
		TerminologyWebserviceLocator locator;
		try {
			locator = new TerminologyWebserviceLocator();
			this.terminologyService = locator.getTerminologyService(this.termServiceUrl, timeout);

			// Reached only after the locator returned, so a failed creation leaves the counter at
			// its earlier value.
			numberOfFailures = options.getWsMethodFailures();

			if (this.session != null) {
				// use session attribute
				setSessionAttribute("terminology", this.terminologyService);
				setSessionAttribute("term-webservice-url", this.termServiceUrl);
				setSessionAttribute("term-login-api", this.termLoginAPI);
			}
		} catch (WebServiceException e) {
			System.err.println("Service creation failed: " + e.getMessage());
			logger.error(ExceptionUtil.getStackTrace(e));
		}
	}

	@Override
	public boolean addTermsFromCsvFile(String filePath, String userName, String customer, TermImportOptions importOptions)
			throws TermmanagerWebserviceMethodsException, AuthorizationException, TerminologyWebserviceException {

		boolean success = false;
		// Every remote method follows the same pattern. It checks the back-off, calls the service,
		// and resets the counter on success. A refused login is rethrown as it is; any other
		// Throwable, including errors raised by the service itself, counts as one failure and is
		// rethrown wrapped.
		if (checkWebserviceResponsivness()) {
			try	{
				Response resp = terminologyService.addTermsFromCsvFile(this.termLoginAPI, filePath, userName, customer, importOptions);
				// A null Response makes this line throw, and the Throwable handler below counts
				// that as a failure.
				success = resp.getResult();
				// message changes only on this success path, so after a failure getMessage still
				// returns the previous call's comment.
				message = resp.getComment();
				markSuccessResponsivnes();
				return success;
			}
			catch (AuthorizationException e){
				throw e;
			}
			catch (Throwable e){
				// The failure is counted before the message is built, so the number shown is the
				// budget left after the decrement: with a budget of 3, the first failure reports
				// 2.
				turnResponsivnessOff();
				throw new TermmanagerWebserviceMethodsException("The webservice is not responding. Number of try is: " + numberOfFailures,e);
			}
		}
		else{
			// Reached without calling the service while the back-off period is still running.
			throw new TermmanagerWebserviceMethodsException("The webservice is not available. There were problems with connecting with it so it will not be invoked anymore.");
		}
	}

	@Override
	public boolean addTermsFromTbxFile(String filePath, String userName, String customer, TermImportOptions importOptions)
			throws TermmanagerWebserviceMethodsException, AuthorizationException, TerminologyWebserviceException {

		boolean success = false;
		if (checkWebserviceResponsivness()) {
			try {

				// Same flow as the CSV import, only through the service's TBX entry point. The
				// file path, user and customer are passed through unchanged.
				Response resp = terminologyService.addTermsFromTbxFile(this.termLoginAPI, filePath, userName, customer, importOptions);
				success = resp.getResult();
				message = resp.getComment();
				markSuccessResponsivnes();
				return success;
			} catch (AuthorizationException e) {
				throw e;
			} catch (Throwable e) {
				turnResponsivnessOff();
				throw new TermmanagerWebserviceMethodsException("The webservice is not responding. Number of try is: " + numberOfFailures, e);
			}
		} else {
			throw new TermmanagerWebserviceMethodsException(
					"The webservice is not available. There were problems with connecting with it so it will not be invoked anymore.");
		}
	}

	@Override
	public boolean addTermsFromXlsFile(String filePath, String userName, String customer, TermImportOptions importOptions)
			throws TermmanagerWebserviceMethodsException, AuthorizationException, TerminologyWebserviceException {

		boolean success = false;
		if (checkWebserviceResponsivness()) {
			try	{
				// Same flow again through the XLS entry point. The boolean result and the comment
				// both come from the returned Response.
				Response resp = terminologyService.addTermsFromXlsFile(this.termLoginAPI, filePath, userName, customer, importOptions);
				success = resp.getResult();
				message = resp.getComment();
				markSuccessResponsivnes();
				return success;
			}
			catch (AuthorizationException e){
				throw e;
			}
			catch (Throwable e){
				turnResponsivnessOff();
				throw new TermmanagerWebserviceMethodsException("The webservice is not responding. Number of try is: " + numberOfFailures,e);
			}
		}else{
			throw new TermmanagerWebserviceMethodsException("The webservice is not available. There were problems with connecting with it so it will not be invoked anymore.");
		}
	}

	@Override
	public boolean addNewTerm(Term term) throws TermmanagerWebserviceMethodsException, AuthorizationException, TerminologyWebserviceException {

		boolean success = false;
		if (checkWebserviceResponsivness()) {
			try {
				// The term is sent as given. Any validation happens in the service, and its
				// refusal arrives as an AuthorizationException or as a Response result.
				Response resp = terminologyService.addNewTerm(this.termLoginAPI, term);
				success = resp.getResult();
				message = resp.getComment();
				markSuccessResponsivnes();
				return success;
			} catch (AuthorizationException e) {
				throw e;
			} catch (Throwable e) {
				turnResponsivnessOff();
				throw new TermmanagerWebserviceMethodsException("The webservice is not responding. Number of try is: " + numberOfFailures, e);
			}
		} else {
			throw new TermmanagerWebserviceMethodsException(
					"The webservice is not available. There were problems with connecting with it so it will not be invoked anymore.");
		}
	}

	@Override
	public List<TermResponse> addNewTermWithTranslations(Term term, List<Term> translations) throws TermmanagerWebserviceMethodsException,
			AuthorizationException, TerminologyWebserviceException {

		List<TermResponse> responses = null;
		if (checkWebserviceResponsivness()) {
			try {
				// Returns the service's list as it is, possibly null. message is left untouched
				// because no Response comment is returned.
				responses = terminologyService.addNewTermWithTranslations(this.termLoginAPI, term, translations);
				markSuccessResponsivnes();
				return responses;
			} catch (AuthorizationException e) {
				throw e;
			} catch (Throwable e) {
				turnResponsivnessOff();
				throw new TermmanagerWebserviceMethodsException("The webservice is not responding. Number of try is: " + numberOfFailures, e);
			}
		} else {
			throw new TermmanagerWebserviceMethodsException(
					"The webservice is not available. There were problems with connecting with it so it will not be invoked anymore.");
		}
	}

	@Override
	public boolean addNewTranslation(Term term) throws TermmanagerWebserviceMethodsException, AuthorizationException,
			TerminologyWebserviceException {

		boolean success = false;

		if (checkWebserviceResponsivness()) {
			try	{
				// Single-term variant of addNewTranslations. The result and comment are taken from
				// the Response exactly as in the imports.
				Response resp = terminologyService.addNewTranslation(this.termLoginAPI, term);
				success = resp.getResult();
				message = resp.getComment();
				markSuccessResponsivnes();
				return success;
			}
			catch (AuthorizationException e){
				throw e;
			}
			catch (Throwable e){
				turnResponsivnessOff();
				throw new TermmanagerWebserviceMethodsException("The webservice is not responding. Number of try is: " + numberOfFailures,e);
			}
		}else{
			throw new TermmanagerWebserviceMethodsException("The webservice is not available. There were problems with connecting with it so it will not be invoked anymore.");
		}
	}

	@Override
	public boolean addNewTranslations(List<Term> translations) throws TermmanagerWebserviceMethodsException,
			AuthorizationException, TerminologyWebserviceException {

		// The true initial value never reaches the caller: it is overwritten by the Response
		// result or abandoned when an exception is thrown.
		boolean success = true;
		if (checkWebserviceResponsivness()) {
			try	{
				Response response = terminologyService.addNewTranslations(this.termLoginAPI, translations);
				success = response.getResult();
				message = response.getComment();
				markSuccessResponsivnes();
				return success;
			}catch (AuthorizationException e){
				throw e;
			}catch (Throwable e){
				turnResponsivnessOff();
				throw new TermmanagerWebserviceMethodsException("The webservice is not responding. Number of try is: " + numberOfFailures,e);
			}
		}else{
			throw new TermmanagerWebserviceMethodsException("The webservice is not available. There were problems with connecting with it so it will not be invoked anymore.");
		}
	}

	@Override
	public boolean addNewTranslationsOmmitingDuplicates(List<Term> translations)
			throws TermmanagerWebserviceMethodsException, AuthorizationException, TerminologyWebserviceException {

		boolean success = true;
		if (checkWebserviceResponsivness()) {
			try {
				// Differs from addNewTranslations only in the service method called. The result
				// and comment handling is identical.
				Response response = terminologyService.addNewTranslationsOmmitingDuplicates(this.termLoginAPI, translations);
				success = response.getResult();
				message = response.getComment();
				markSuccessResponsivnes();
				return success;
			} catch (AuthorizationException e) {
				throw e;
			} catch (Throwable e) {
				turnResponsivnessOff();
				throw new TermmanagerWebserviceMethodsException("The webservice is not responding. Number of try is: " + numberOfFailures, e);
			}
		} else {
			throw new TermmanagerWebserviceMethodsException(
					"The webservice is not available. There were problems with connecting with it so it will not be invoked anymore.");
		}
	}

	@Override
	public boolean deleteAllTerms(String customer) throws TermmanagerWebserviceMethodsException, AuthorizationException,
			TerminologyWebserviceException {

		boolean success = false;
		if (checkWebserviceResponsivness()) {
			try	{
				// Acts on the customer given here, which may differ from the customer in
				// termLoginAPI; this code makes no check between them.
				Response resp = terminologyService.deleteAllTerms(this.termLoginAPI, customer);
				success = resp.getResult();
				message = resp.getComment();
				markSuccessResponsivnes();
				return success;
			}catch (AuthorizationException e){
				throw e;
			}catch (Throwable e){
				turnResponsivnessOff();
				throw new TermmanagerWebserviceMethodsException("The webservice is not responding. Number of try is: " + numberOfFailures,e);
			}
		}else{
			throw new TermmanagerWebserviceMethodsException("The webservice is not available. There were problems with connecting with it so it will not be invoked anymore.");
		}
	}

	@Override
	public boolean deleteAbstract(TermLink termLink) throws TermmanagerWebserviceMethodsException, AuthorizationException,
			TerminologyWebserviceException {

		boolean success = false;
		if (checkWebserviceResponsivness()) {
			try{
				// The link is passed through unchanged. A false result means the service reported
				// no success, not a connection problem, so the counter is still reset.
				Response resp = terminologyService.deleteAbstract(this.termLoginAPI, termLink);
				success = resp.getResult();
				message = resp.getComment();
				markSuccessResponsivnes();
				return success;
			} catch (AuthorizationException e){
				throw e;
			} catch (Throwable e){
				turnResponsivnessOff();
				throw new TermmanagerWebserviceMethodsException("The webservice is not responding. Number of try is: " + numberOfFailures,e);
			}
		}else{
			throw new TermmanagerWebserviceMethodsException("The webservice is not available. There were problems with connecting with it so it will not be invoked anymore.");
		}
	}

	@Override
	public boolean deleteTranslation(TermLink termLink) throws TermmanagerWebserviceMethodsException, AuthorizationException,
			TerminologyWebserviceException {

		boolean success = false;
		if (checkWebserviceResponsivness()) {
			try	{
				// Same handling as deleteAbstract, through the translation-level service method.
				Response resp = terminologyService.deleteTranslation(this.termLoginAPI, termLink);
				success = resp.getResult();
				message = resp.getComment();
				markSuccessResponsivnes();
				return success;
			}catch (AuthorizationException e){
				throw e;
			}catch (Throwable e){
				turnResponsivnessOff();
				throw new TermmanagerWebserviceMethodsException("The webservice is not responding. Number of try is: " + numberOfFailures,e);
			}
		}else{
			throw new TermmanagerWebserviceMethodsException("The webservice is not available. There were problems with connecting with it so it will not be invoked anymore.");
		}
	}

	@Override
	public TermResponse modifyTermDetails(Term term) throws TermmanagerWebserviceMethodsException, AuthorizationException,
			TerminologyWebserviceException {

		TermResponse response = null;
		if (checkWebserviceResponsivness()) {
			try	{
				// The two trailing flags are always sent as false; no method here sets them
				// otherwise.
				response = terminologyService.modifyTermDetails(this.termLoginAPI, term, false, false);
				markSuccessResponsivnes();
				return response;
			}catch (AuthorizationException e){
				throw e;
			}catch (Throwable e){
				turnResponsivnessOff();
				throw new TermmanagerWebserviceMethodsException("The webservice is not responding. Number of try is: " + numberOfFailures,e);
			}
		}else{
			throw new TermmanagerWebserviceMethodsException("The webservice is not available. There were problems with connecting with it so it will not be invoked anymore.");
		}
	}

	@Override
	public List<TermResponse> modifyTranslations(List<Term> updateTranslations, List<TermLink> removedTranslations, List<Term> addTranslations)
			throws TermmanagerWebserviceMethodsException, AuthorizationException, TerminologyWebserviceException {
		List<TermResponse> responses = null;
		if (checkWebserviceResponsivness()) {
			try {
				// All three lists go to the service in one call. The responses come back as
				// returned, with no null replacement and no update of message.
				responses = terminologyService.modifyTranslations(this.termLoginAPI, updateTranslations, removedTranslations, addTranslations);
				markSuccessResponsivnes();
				return responses;
			} catch (AuthorizationException e) {
				throw e;
			} catch (Throwable e) {
				turnResponsivnessOff();
				throw new TermmanagerWebserviceMethodsException("The webservice is not responding. Number of try is: " + numberOfFailures, e);
			}
		} else {
			throw new TermmanagerWebserviceMethodsException(
					"The webservice is not available. There were problems with connecting with it so it will not be invoked anymore.");
		}
	}

	@Override
	public Term obtainTermDetails(TermLink termLink)
			throws TermmanagerWebserviceMethodsException, AuthorizationException, TerminologyWebserviceException {
		Term term = null;
		if (checkWebserviceResponsivness()) {
			try {
				// A null result from the service is returned as null, unlike the obtainTerms
				// methods, which replace it with an empty list.
				term = terminologyService.obtainTermDetails(this.termLoginAPI, termLink);
				markSuccessResponsivnes();
				return term;

			} catch (AuthorizationException e) {
				throw e;
			} catch (Throwable e) {
				turnResponsivnessOff();
				throw new TermmanagerWebserviceMethodsException("The webservice is not responding. Number of try is: " + numberOfFailures, e);
			}
		} else {
			throw new TermmanagerWebserviceMethodsException(
					"The webservice is not available. There were problems with connecting with it so it will not be invoked anymore.");
		}
	}

	@Override
	public List<Term> obtainTranslations(List<TermLink> termLinks) throws TermmanagerWebserviceMethodsException, AuthorizationException,
			TerminologyWebserviceException {
		List<Term> translations = new ArrayList<Term>();
		if (checkWebserviceResponsivness()) {
			try	{
				// A null termLinks skips the remote call and returns the empty list created above,
				// yet still resets the failure counter below.
				if (termLinks != null){
					translations = terminologyService.obtainTranslations(this.termLoginAPI, termLinks);
				}
				markSuccessResponsivnes();
				return translations;
			}catch (AuthorizationException e){
				throw e;
			}catch (Throwable e){
				turnResponsivnessOff();
				throw new TermmanagerWebserviceMethodsException("The webservice is not responding. Number of try is: " + numberOfFailures,e);
			}
		}else{
			throw new TermmanagerWebserviceMethodsException("The webservice is not available. There were problems with connecting with it so it will not be invoked anymore.");
		}
	}

	@Override
	public InputStream obtainImage(Long idTerm)
			throws TermmanagerWebserviceMethodsException, AuthorizationException, TerminologyWebserviceException {

		InputStream result = null;
		if (checkWebserviceResponsivness()) {
			try	{
				// A null list makes toArray throw, and a null element makes ArrayUtils.toPrimitive
				// throw; both are counted as failures. An empty list gives a stream with no bytes,
				// and a list of 3 bytes gives a 3-byte stream.
				List<Byte> byteList = terminologyService.obtainImage(this.termLoginAPI, idTerm);
				byte[] bytes = ArrayUtils.toPrimitive(byteList.toArray(new Byte[0]));
				result = new ByteArrayInputStream(bytes);
				markSuccessResponsivnes();
				return result;
			}catch (AuthorizationException e){
				throw e;
			}catch (Throwable e){
				turnResponsivnessOff();
				throw new TermmanagerWebserviceMethodsException("The webservice is not responding. Number of try is: " + numberOfFailures,e);
			}
		}else{
			throw new TermmanagerWebserviceMethodsException("The webservice is not available. There were problems with connecting with it so it will not be invoked anymore.");
		}
	}

	@Override
	public List<TermLink> obtainTerms(Term term, String likeCondition) throws TermmanagerWebserviceMethodsException, AuthorizationException,
			TerminologyWebserviceException {

		List<TermLink> result = null;
		if (checkWebserviceResponsivness()) {
			try	{
				// Uses the service's obtainTermsOld with the like condition. A null result becomes
				// an empty list so callers can iterate without a null check.
				result = terminologyService.obtainTermsOld(this.termLoginAPI, term, likeCondition);
				if(result == null){
					result = new ArrayList<TermLink>();
				}
				markSuccessResponsivnes();
				return result;
			}catch (AuthorizationException e){
				throw e;
			}catch (Throwable e){
				turnResponsivnessOff();
				throw new TermmanagerWebserviceMethodsException("The webservice is not responding. Number of try is: " + numberOfFailures,e);
			}
		}else{
			throw new TermmanagerWebserviceMethodsException("The webservice is not available. There were problems with connecting with it so it will not be invoked anymore.");
		}
	}

	@Override
	public List<TermLink> obtainTerms(TermSearchAPI termSearchAPI) throws TermmanagerWebserviceMethodsException, AuthorizationException,
			TerminologyWebserviceException {

		// The initial empty list is replaced by the service result, and the null check below
		// restores an empty list when the service returns none.
		List<TermLink> result = new ArrayList<TermLink>();
		if (checkWebserviceResponsivness()) {
			try {
				result = terminologyService.obtainTerms(this.termLoginAPI, termSearchAPI);
				if (result == null) {
					result = new ArrayList<TermLink>();
				}
				markSuccessResponsivnes();
				return result;
			} catch (AuthorizationException e) {
				throw e;
			} catch (Throwable e) {
				turnResponsivnessOff();
				throw new TermmanagerWebserviceMethodsException("The webservice is not responding. Number of try is: " + numberOfFailures, e);
			}
		} else {
			throw new TermmanagerWebserviceMethodsException(
					"The webservice is not available. There were problems with connecting with it so it will not be invoked anymore.");
		}
	}

	@Override
	public List<String> obtainCustomerDomains(String customer)
			throws TermmanagerWebserviceMethodsException, AuthorizationException, TerminologyWebserviceException {
		List<String> result = new ArrayList<String>();
		if (checkWebserviceResponsivness()) {
			try {
				// Same null-to-empty handling as obtainTerms, so callers always get a list of
				// domains.
				result = terminologyService.obtainCustomerDomains(this.termLoginAPI, customer);
				if (result == null) {
					result = new ArrayList<String>();
				}
				markSuccessResponsivnes();
				return result;
			} catch (AuthorizationException e) {
				throw e;
			} catch (Throwable e) {
				turnResponsivnessOff();
				throw new TermmanagerWebserviceMethodsException("The webservice is not responding. Number of try is: " + numberOfFailures, e);
			}

		} else {
			throw new TermmanagerWebserviceMethodsException(
					"The webservice is not available. There were problems with connecting with it so it will not be invoked anymore.");
		}
	}

	@Override
	public String decorateXliff(TermDecorationAPI decorateTermAPI) throws TermmanagerWebserviceMethodsException {
		String xliff = null;
		if (checkWebserviceResponsivness()) {
			// This method declares only the wrapper exception and has no AuthorizationException
			// handler, so an authorization refusal is counted as a failure and rethrown wrapped.
			try {
				xliff = terminologyService.decorateXLIFF(this.termLoginAPI, decorateTermAPI);
				markSuccessResponsivnes();
				return xliff;
			} catch (Throwable e) {
				turnResponsivnessOff();
				throw new TermmanagerWebserviceMethodsException("The webservice is not responding. Number of try is: " + numberOfFailures, e);
			}
		} else {
			throw new TermmanagerWebserviceMethodsException(
					"The webservice is not available. There were problems with connecting with it so it will not be invoked anymore.");
		}
	}

	@Override
	public TermDecorationTO decorateText(TermInTextDecorationAPI termDecorationAPI)
			throws TermmanagerWebserviceMethodsException, AuthorizationException, TerminologyWebserviceException {
		TermDecorationTO decoratedText = null;
		if (checkWebserviceResponsivness()) {
			try {
				// The decorated result is returned as the service produced it, with no null check.
				decoratedText = terminologyService.decorateText(this.termLoginAPI, termDecorationAPI);
				markSuccessResponsivnes();
				return decoratedText;
			} catch (AuthorizationException e) {
				throw e;
			} catch (Throwable e) {
				turnResponsivnessOff();
				throw new TermmanagerWebserviceMethodsException("The webservice is not responding. Number of try is: " + numberOfFailures, e);
			}
		} else {
			throw new TermmanagerWebserviceMethodsException(
					"The webservice is not available. There were problems with connecting with it so it will not be invoked anymore.");
		}
	}

	/**
	 * Returns the message obtained after the last operation.
	 */
	@Override
	public String getMessage() {
		// Only methods that read a Response comment update this, so the value can belong to an
		// earlier call than the latest one.
		return this.message;
	}

	@Override
	public boolean addTermsFromMtfFile(String filePath, String userName, String customer, TermImportOptions importOptions)
			throws TermmanagerWebserviceMethodsException, AuthorizationException, TerminologyWebserviceException {
		boolean success = false;
		if (checkWebserviceResponsivness()) {
			try	{
				// Same flow as the other imports, through the MTF entry point.
				Response resp = terminologyService.addTermsFromMtfFile(this.termLoginAPI, filePath, userName, customer, importOptions);
				success = resp.getResult();
				message = resp.getComment();
				markSuccessResponsivnes();
				return success;
			}catch (AuthorizationException e){
				throw e;
			}catch (Throwable e){
				turnResponsivnessOff();
				throw new TermmanagerWebserviceMethodsException("The webservice is not responding. Number of try is: " + numberOfFailures,e);
			}
		}else{
			throw new TermmanagerWebserviceMethodsException("The webservice is not available. There were problems with connecting with it so it will not be invoked anymore.");
		}
	}

	@Override
	public String exportTermsToCsv(TermSearchAPI termSearchAPI) throws TermmanagerWebserviceMethodsException, AuthorizationException,
			TerminologyWebserviceException {
		// The empty initial value is never returned: the method either returns the service's
		// string or throws.
		String file = "";
		if (checkWebserviceResponsivness()) {
			try	{
				file = terminologyService.exportTermsToCsvFile(this.termLoginAPI, termSearchAPI);
				markSuccessResponsivnes();
				return file;
			}catch (AuthorizationException e){
				throw e;
			}catch (Throwable e){
				turnResponsivnessOff();
				throw new TermmanagerWebserviceMethodsException("The webservice is not responding. Number of try is: " + numberOfFailures,e);
			}
		}else{
			throw new TermmanagerWebserviceMethodsException("The webservice is not available. There were problems with connecting with it so it will not be invoked anymore.");
		}
	}
	
	@Override
	public String exportTermsToCsv(TermSearchAPI termSearchAPI, List<TermExportFields> additionalFields) throws TermmanagerWebserviceMethodsException, AuthorizationException,
			TerminologyWebserviceException {
		String file = "";
		if (checkWebserviceResponsivness()) {
			try	{
				// This overload calls the service's Ext variant so the additional export fields
				// are included.
				file = terminologyService.exportTermsToCsvFileExt(this.termLoginAPI, termSearchAPI, additionalFields);
				markSuccessResponsivnes();
				return file;
			}catch (AuthorizationException e){
				throw e;
			}catch (Throwable e){
				turnResponsivnessOff();
				throw new TermmanagerWebserviceMethodsException("The webservice is not responding. Number of try is: " + numberOfFailures,e);
			}
		}else{
			throw new TermmanagerWebserviceMethodsException("The webservice is not available. There were problems with connecting with it so it will not be invoked anymore.");
		}
	}

	@Override
	public String exportTermsToMtf(TermSearchAPI termSearchAPI) throws TermmanagerWebserviceMethodsException, AuthorizationException,
			TerminologyWebserviceException {
		String file = "";
		if(checkWebserviceResponsivness()) {
			try {
				// Same flow as exportTermsToCsv, through the MTF export.
				file = terminologyService.exportTermsToMtfFile(this.termLoginAPI, termSearchAPI);
				markSuccessResponsivnes();
				return file;
			} catch (AuthorizationException e) {
				throw e;
			} catch (Throwable e) {
				turnResponsivnessOff();
				throw new TermmanagerWebserviceMethodsException("The webservice is not responding. Number of try is: " + numberOfFailures,e);
			}
		} else {
			throw new TermmanagerWebserviceMethodsException("The webservice is not available. There were problems with connecting with it so it will not be invoked anymore.");
		}
	}

	@Override
	public String exportTermsToTbx(TermSearchAPI termSearchAPI) throws TermmanagerWebserviceMethodsException, AuthorizationException,
			TerminologyWebserviceException {
		String file = "";
		if (checkWebserviceResponsivness()) {
			try	{
				// Same flow, through the TBX export.
				file = terminologyService.exportTermsToTbxFile(this.termLoginAPI, termSearchAPI);
				markSuccessResponsivnes();
				return file;
			}catch (AuthorizationException e){
				throw e;
			}catch (Throwable e){
				turnResponsivnessOff();
				throw new TermmanagerWebserviceMethodsException("The webservice is not responding. Number of try is: " + numberOfFailures,e);
			}
		}else{
			throw new TermmanagerWebserviceMethodsException("The webservice is not available. There were problems with connecting with it so it will not be invoked anymore.");
		}
	}

	@Override
	public boolean deleteTranslations(TermSearchAPI termSearchAPI) throws TermmanagerWebserviceMethodsException, AuthorizationException,
			TerminologyWebserviceException {
		boolean result = false;
		if(checkWebserviceResponsivness()) {
			try {
				Response response = terminologyService.deleteTranslations(this.termLoginAPI, termSearchAPI);
				// A null Response yields false rather than an exception, and the call still counts
				// as a success. message is not updated here.
				if(response != null) {
					result = response.getResult();
				}
				markSuccessResponsivnes();
				return result;
			} catch (AuthorizationException e) {
				throw e;
			} catch (Throwable e) {
				turnResponsivnessOff();
				throw new TermmanagerWebserviceMethodsException("The webservice is not responding. Number of try is: " + numberOfFailures,e);
			}
		} else {
			throw new TermmanagerWebserviceMethodsException("The webservice is not available. There were problems with connecting with it so it will not be invoked anymore.");
		}
	}

	@Override
	public String getURL() {
		// In the reuse path this is the URL read from the session, which equals the constructor
		// argument by the reuse condition.
		return this.termServiceUrl;
	}

	@Override
	public TermLoginAPI getTermLoginAPI() {
		// May be the login read from the session rather than the one passed to the constructor,
		// and may be null after the session-only constructor.
		return this.termLoginAPI;
	}

	@Override
	public String exportTermsToXls(TermSearchAPI termSearchAPI) throws TermmanagerWebserviceMethodsException, AuthorizationException,
			TerminologyWebserviceException {
		String file = "";
		if (checkWebserviceResponsivness()) {
			try	{
				// Same flow as the other exports, through the XLS export without additional
				// fields.
				file = terminologyService.exportTermsToXlsFile(this.termLoginAPI, termSearchAPI);
				markSuccessResponsivnes();
				return file;
			}catch (AuthorizationException e){
				throw e;
			}catch (Throwable e){
				turnResponsivnessOff();
				throw new TermmanagerWebserviceMethodsException("The webservice is not responding. Number of try is: " + numberOfFailures,e);
			}
		}else{
			throw new TermmanagerWebserviceMethodsException("The webservice is not available. There were problems with connecting with it so it will not be invoked anymore.");
		}
	}

	@Override
	public String exportTermsToXls(TermSearchAPI termSearchAPI, List<TermExportFields> additionalFields) throws AuthorizationException,
			TerminologyWebserviceException, TermmanagerWebserviceMethodsException {
		String file = "";
		if (checkWebserviceResponsivness()) {
			try {
				// Uses the Ext variant so the additional fields are exported.
				file = terminologyService.exportTermsToXlsFileExt(this.termLoginAPI, termSearchAPI, additionalFields);
				markSuccessResponsivnes();
				return file;
			} catch (AuthorizationException e) {
				throw e;
			} catch (Throwable e) {
				turnResponsivnessOff();
				throw new TermmanagerWebserviceMethodsException("The webservice is not responding. Number of try is: " + numberOfFailures, e);
			}
		} else {
			throw new TermmanagerWebserviceMethodsException(
					"The webservice is not available. There were problems with connecting with it so it will not be invoked anymore.");
		}
	}

	@Override
	public String exportTermsToXlsx(TermSearchAPI termSearchAPI, List<TermExportFields> additionalFields) throws AuthorizationException,
			TerminologyWebserviceException, TermmanagerWebserviceMethodsException {
		String file = "";
		if (checkWebserviceResponsivness()) {
			try {
				// XLSX export; only the variant that takes additional fields exists here.
				file = terminologyService.exportTermsToXlsxFile(this.termLoginAPI, termSearchAPI, additionalFields);
				markSuccessResponsivnes();
				return file;
			} catch (AuthorizationException e) {
				throw e;
			} catch (Throwable e) {
				turnResponsivnessOff();
				throw new TermmanagerWebserviceMethodsException("The webservice is not responding. Number of try is: " + numberOfFailures, e);
			}
		} else {
			throw new TermmanagerWebserviceMethodsException(
					"The webservice is not available. There were problems with connecting with it so it will not be invoked anymore.");
		}
	}

	@Override
	public List<TermHistoryTaskAPI> obtainHistoryTasks(TermHistorySearchAPI termHistorySearchAPI) throws AuthorizationException,
			TerminologyWebserviceException {
		List<TermHistoryTaskAPI> result = null;
		if (checkWebserviceResponsivness()) {
			try {
				result = terminologyService.obtainHistoryTasks(this.termLoginAPI, termHistorySearchAPI);
				markSuccessResponsivnes();
				return result;
			} catch (AuthorizationException e) {
				throw e;
			} catch (Throwable e) {
				turnResponsivnessOff();
				// This method and the two that follow report both failure and refusal as
				// TerminologyWebserviceException instead of the wrapper exception, so callers need
				// a different catch.
				throw new TerminologyWebserviceException("The webservice is not responding. Number of try is: " + numberOfFailures, e);
			}
		} else {
			throw new TerminologyWebserviceException(
					"The webservice is not available. There were problems with connecting with it so it will not be invoked anymore.");
		}
	}

	@Override
	public TermResponse updateTerm(TermSimpleAPI termSimpleAPI) throws AuthorizationException, TerminologyWebserviceException {
		TermResponse result = null;
		if (checkWebserviceResponsivness()) {
			try {
				// The result is returned as is, possibly null. The same counting applies as in the
				// methods above.
				result = terminologyService.updateTerm(termLoginAPI, termSimpleAPI);
				markSuccessResponsivnes();
				return result;
			} catch (AuthorizationException e) {
				throw e;
			} catch (Throwable e) {
				turnResponsivnessOff();
				throw new TerminologyWebserviceException("The webservice is not responding. Number of try is: " + numberOfFailures, e);
			}
		} else {
			throw new TerminologyWebserviceException(
					"The webservice is not available. There were problems with connecting with it so it will not be invoked anymore.");
		}
	}

	@Override
	public boolean deleteTermImport(DeleteTermImportAPI deleteTermImportAPI) throws AuthorizationException, TerminologyWebserviceException {
		boolean result = false;
		if (checkWebserviceResponsivness()) {
			try {
				// The value returned by the service is stored and returned to the caller.
				result = terminologyService.deleteTermImport(termLoginAPI, deleteTermImportAPI);
				markSuccessResponsivnes();
				return result;
			} catch (AuthorizationException e) {
				throw e;
			} catch (Throwable e) {
				turnResponsivnessOff();
				throw new TerminologyWebserviceException("The webservice is not responding. Number of try is: " + numberOfFailures, e);
			}
		} else {
			throw new TerminologyWebserviceException(
					"The webservice is not available. There were problems with connecting with it so it will not be invoked anymore.");
		}
	}

	@Override
	public boolean recreateLucene() throws AuthorizationException, TerminologyWebserviceException {
		boolean result = false;
		// Unlike the other methods, nothing is caught here. Any exception from the service
		// propagates as is and leaves the failure counter unchanged. While calls are refused, the
		// method returns false instead of throwing.
		if (checkWebserviceResponsivness()) {
			terminologyService.recreateLuceneIndex(termLoginAPI);
			// true means only that the call returned without an exception. No success is recorded,
			// so the counter is not reset.
			result = true;
		}
		return result;
	}

	/**
	 * Uses the whole remaining budget before refusing. With a budget of 3, failures take the
	 * counter from 3 to 2, then 2 to 1, then 1 to 0, and that third failure stamps the time and
	 * turns calls off.
	 */
	private void turnResponsivnessOff(){
		// Entered when the counter is already at or below zero while calls are still allowed, as
		// with a configured budget of 0. The first failure then turns calls off without
		// decrementing.
		if (webserviceResponsive && numberOfFailures <= 0){
			webserviceTimestampResponive = new Date().getTime();
			webserviceResponsive = false;
		} else {
			numberOfFailures--;
			// The timestamp is set only when this failure turns calls off; otherwise it stays 0.
			webserviceTimestampResponive = numberOfFailures <= 0 ? new Date().getTime() : 0L;
			webserviceResponsive = numberOfFailures > 0;
		}
	}

	/**
	 * Returns the current state, or, once the back-off period has passed, resets everything
	 * through markSuccessResponsivnes and allows the call. After that reset, the next failure
	 * counts against a fresh full budget rather than turning calls off at once.
	 */
	private boolean checkWebserviceResponsivness(){
		boolean responsivness = this.webserviceResponsive;
		if (!webserviceResponsive){
			Long currentTime = new Date().getTime();
			// The value is multiplied by 1000 to compare it with Date.getTime milliseconds. With
			// 60, and calls turned off at time T, the first call after T+60000 proceeds; a call at
			// exactly T+60000 is still refused because the test is strict.
			if (currentTime > webserviceTimestampResponive +  1000 * options.getWsMethodBackLive()){
				responsivness = true;
				markSuccessResponsivnes();
			}
		}
		return responsivness;
	}

	/**
	 * Restores the configured budget, clears the timestamp and allows calls. It runs after each
	 * successful remote call and when the back-off period expires.
	 */
	private void markSuccessResponsivnes(){
		numberOfFailures = options.getWsMethodFailures();
		webserviceTimestampResponive = 0L;
		webserviceResponsive = true;
	}
}
