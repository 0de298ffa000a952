/*
 * Wraps a remote TMManager client for translation-memory operations and guards most calls with a
 * per-instance failure budget and a cool-down. A constructor resolves the service URL.
 * createTMObject then either reuses the client and URL already stored in the HttpSession, or
 * builds a new client through TmManagerClientFactory and stores both there. A guarded method first
 * asks checkWebserviceResponsivness whether calls are allowed, then forwards its arguments to the
 * client. On success markSuccessResponsivnes restores the budget, a ManagerLoginException passes
 * straight through, and any other Throwable goes through turnResponsivnessOff and is rethrown as
 * ManagerException. Login credentials travel between the two loginToWebservice methods through
 * session attributes.
 */
package com.calrario.webservices.mediators.tmmanager;

import com.google.common.collect.Maps;
import com.calrario.common.XTMLogger;
import com.calrario.common.db.DBConnectionProps;
import com.calrario.common.db.DBConnectionPropsConverter;
import com.calrario.common.db.DBConnectionStringEnum;
import com.calrario.common.db.DBType;
import com.calrario.common.exception.ExceptionUtil;
import com.calrario.common.locale.LocaleIANACodes;
import com.calrario.common.webservices.WSFriendlyMap;
import com.calrario.tmapi.XliffDocTranslationStatusEnum;
import com.calrario.webservice.tm.engine.ObtainedSegmentsWSDTO;
import com.calrario.webservice.tm.manager.ManagerException;
import com.calrario.webservice.tm.manager.ManagerLoginException;
import com.calrario.webservice.tm.manager.ParametersNotValidException;
import com.calrario.webservice.tm.manager.TMHistorySearchTO;
import com.calrario.webservice.tm.manager.TMLoginAPI;
import com.calrario.webservice.tm.manager.TMManager;
import com.calrario.webservice.tm.manager.TmManagerClientFactory;
import com.calrario.webservice.tm.manager.TmTaskDetails;
import com.calrario.webservice.tm.manager.apiTO.DocumentDescriptor;
import com.calrario.webservice.tm.manager.apiTO.DocumentDescriptorResponse;
import com.calrario.webservice.tm.manager.apiTO.ExportTMResponseAPI;
import com.calrario.webservice.tm.manager.apiTO.ImportTMResponseAPI;
import com.calrario.webservice.tm.manager.apiTO.LanguageCodeList;
import com.calrario.webservice.tm.manager.apiTO.MemoryUnitsSearchDTO;
import com.calrario.webservice.tm.manager.apiTO.MemoryUnitsSearchReplaceDTO;
import com.calrario.webservice.tm.manager.apiTO.TMExportTO;
import com.calrario.webservice.tm.manager.apiTO.TMImportTO;
import com.calrario.webservices.mediators.WebServiceMethodConfigOption;
import com.calrario.xtmcommon.tmapi.TmTagsPairsTO;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpSession;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.soap.SOAPFaultException;

/**
 * The client may be shared with other instances through the session, but numberOfFailures,
 * webserviceResponsive and the timestamp belong to this instance. Two instances in one session
 * therefore keep separate budgets and gates. None of these fields is synchronized.
 */
public class TmManagerWebserviceMethods implements ITmManagerWebserviceMethods {

	private static final XTMLogger logger = new XTMLogger(TmManagerWebserviceMethods.class.getName());

	/**
	 * Stays null when client creation throws and no client was reused from the session. The login
	 * and logout methods skip the remote call in that case.
	 */
	private TMManager tmObject = null;
	/**
	 * The URL the current client belongs to. It is either copied from the session on reuse or set
	 * from the argument just before a new client is built.
	 */
	private String tmServiceUrl = null;
	/**
	 * Null only when the URL-only constructor was used. Nothing is then cached, and the credential
	 * overload of loginToWebservice returns false.
	 */
	private HttpSession session=null;
	private final String message = "";
	/**
	 * Gate read by checkWebserviceResponsivness. It becomes false only in turnResponsivnessOff,
	 * once the remaining failures are used up.
	 */
	private boolean webserviceResponsive = true;
	/**
	 * Supplies the connection timeout, the failure budget from getWsMethodFailures and the
	 * back-live period in seconds from getWsMethodBackLive.
	 */
	private WebServiceMethodConfigOption options;

	/**
	 * Failures still allowed before the gate closes. It is reset to getWsMethodFailures on reuse,
	 * on a successful client build and after each successful call. If the factory throws, it keeps
	 * its default of 0, so the first failure then closes the gate at once.
	 */
	private int numberOfFailures;
	/**
	 * Epoch milliseconds at which the gate closed, and 0 while it is open.
	 * checkWebserviceResponsivness measures the back-live period from this value.
	 */
	private long webserviceTimestampResponive = 0l;

	/**
	 * Without a session nothing can be reused or stored, so each construction builds its own
	 * client.
	 */
	public TmManagerWebserviceMethods(String tmServiceUrl, WebServiceMethodConfigOption options) {
		this.options = options;
		createTMObject(tmServiceUrl,options.getConnectionTimeout());
	}

	/**
	 * Reads the URL from the same session attribute that initializeTMObject writes. If no client
	 * URL has been stored in this session yet, the constructor throws TmUrlNotFoundException
	 * instead of building anything.
	 */
	public TmManagerWebserviceMethods(HttpSession session, WebServiceMethodConfigOption options) throws TmUrlNotFoundException {
		this.session=session;
		this.options = options;
		String tmServiceUrl=(String)session.getAttribute("tm_manager_webservice_url");

		if(tmServiceUrl!=null) {
			createTMObject(tmServiceUrl,options.getConnectionTimeout());
		} else {
			throw new TmUrlNotFoundException("Cannot retrieve TM webservice URL from session!");
		}
	}

	/**
	 * The URL is given explicitly, so a URL that differs from the session's makes createTMObject
	 * build a new client and overwrite the cached client and URL.
	 */
	public TmManagerWebserviceMethods(HttpSession session, String tmServiceUrl, WebServiceMethodConfigOption options) {
		this.session=session;
		this.options = options;
		createTMObject(tmServiceUrl, this.options.getConnectionTimeout());
	}

	private void createTMObject(String tmServiceUrl, int connectionTimeout) {
		// Reuse needs the client attribute, the URL attribute and an exact string match with the
		// requested URL. For example, after logoutFromWebservice removed the client attribute, the
		// same URL leads to a fresh client.
		if(session!=null && session.getAttribute("tm_manager_webservice_object_in_session")!=null && session.getAttribute("tm_manager_webservice_url")!=null && ((String)session.getAttribute("tm_manager_webservice_url")).equals(tmServiceUrl)) {
			this.tmObject=(TMManager)session.getAttribute("tm_manager_webservice_object_in_session");
			this.tmServiceUrl=(String)session.getAttribute("tm_manager_webservice_url");
			// A reused client still gets a full budget here, because the count is kept per
			// instance and is never stored in the session.
			numberOfFailures = options.getWsMethodFailures();
		} else {
			// Assigned before initializeTMObject because the factory call there reads this field,
			// not a parameter.
			this.tmServiceUrl=tmServiceUrl;
			initializeTMObject(connectionTimeout);
		}
	}

	/**
	 * Both caught exceptions are only logged, so construction still completes. tmObject keeps its
	 * earlier value, numberOfFailures is not reset, and nothing is written to the session.
	 */
	private void initializeTMObject(int connectionTimeout) {
		try {
			tmObject = TmManagerClientFactory.newClientInstance(tmServiceUrl,connectionTimeout);
			// A newly built client starts with the full failure budget. A client reused from the
			// session does not pass through here; createTMObject gives it the same budget.
			numberOfFailures = options.getWsMethodFailures();

			// Storing the client together with its URL is what lets a later instance for the same
			// session and URL take the reuse path in createTMObject.
			if(session!=null) {
				session.setAttribute("tm_manager_webservice_object_in_session", tmObject);
				session.setAttribute("tm_manager_webservice_url", tmServiceUrl);
			}
		} catch (WebServiceException we) {
			logger.error("Service creation failed: " + we.getMessage());
			logger.error(ExceptionUtil.getStackTrace(we));
		} catch (MalformedURLException e) {
			logger.error("Service creation failed: " + e.getMessage());
			logger.error(ExceptionUtil.getStackTrace(e));
		}
	}

	/**
	 * Returns the client's document string unchanged. The guarded methods that follow share this
	 * shape and differ only in the client call and the result type.
	 */
	@Override
	public String obtainDocuments(TMLoginAPI tmLoginAPI) throws ManagerException,
			ManagerLoginException, ParametersNotValidException {
		String documents = null;
		if (checkWebserviceResponsivness()) {
			try {
				documents = tmObject.obtainDocuments(tmLoginAPI);
				markSuccessResponsivnes();
			} catch (ManagerLoginException e) {
				// Login refusals skip turnResponsivnessOff, so bad credentials neither use up the
				// budget nor reset it. This catch must come before the Throwable catch, or it
				// could not be reached.
				throw e;
			} catch (Throwable e) {
				// Example with a budget of 3. The first two failures lower the count to 2 and 1
				// and keep the gate open. The third lowers it to 0, records the time and closes
				// the gate.
				turnResponsivnessOff();
				// The count is read after turnResponsivnessOff has lowered it, so the first of
				// three allowed failures reports 2.
				throw new ManagerException("The webservice is not responding. You can try "
						+ numberOfFailures, e.getMessage(), e);
			}
		} else {
			// Reached while the gate is closed and the back-live period has not yet passed. The
			// client is not contacted and the count is left as it is.
			throw new ManagerException(
					"The webservice is not available. There were problems with connecting with it so it will not be invoked anymore.");
		}
		return documents;
	}

	@Override
	public Map<String, ObtainedSegmentsWSDTO> obtainMemoryUnits(TMLoginAPI tmLoginAPI,
			MemoryUnitsSearchDTO searchDTO) throws ManagerException,
			ManagerLoginException, ParametersNotValidException {
		Map<String, ObtainedSegmentsWSDTO> segments = null;
		if (checkWebserviceResponsivness()) {
			try {
				// A non-blank unit id takes priority over the other search fields. It is wrapped
				// in a one-element list and looked up by id, with paging taken from searchDTO. A
				// null or whitespace-only id falls back to the full DTO search.
				if (searchDTO.getUnitId() != null && searchDTO.getUnitId().trim().length() > 0) {
					List<String> unitIds = new ArrayList<String>();
					unitIds.add(searchDTO.getUnitId());
					// asMap converts the webservice-friendly map returned by the client into a
					// plain Map keyed by string.
					segments = tmObject.obtainMemorySegmentsByIdMultipleLanguages(tmLoginAPI,
							searchDTO.getSourceLanguage(), searchDTO.getTargetLanguages(), unitIds, 
							searchDTO.getFirstUnitNumberWithCheck(), searchDTO.getUnitsPerPage()).asMap();
				} else {
					segments = tmObject.obtainMemorySegmentsFromDTOMultipleLanguages(tmLoginAPI, 
							searchDTO).asMap();
				}
				markSuccessResponsivnes();
			} catch (ManagerLoginException e) {
				throw e;
			} catch (Throwable e) {
				turnResponsivnessOff();
				throw new ManagerException("The webservice is not responding. You can try "
						+ numberOfFailures, e.getMessage(), e);
			}
		} else {
			throw new ManagerException(
					"The webservice is not available. There were problems with connecting with it so it will not be invoked anymore.");
		}
		return segments;
	}

	@Override
	public int replaceAllMemoryUnits(TMLoginAPI tmLoginAPI,
			MemoryUnitsSearchReplaceDTO replaceAllDTO) throws ManagerException,
			ManagerLoginException, ParametersNotValidException {
		int results = 0;
		if (checkWebserviceResponsivness()) {
			try {
				// The integer result comes straight from the client. A failure throws instead of
				// returning the initial 0.
				results = tmObject.replaceAllMemorySegments(tmLoginAPI, replaceAllDTO);
				markSuccessResponsivnes();
			} catch (ManagerLoginException e) {
				throw e;
			} catch (Throwable e) {
				turnResponsivnessOff();
				throw new ManagerException("The webservice is not responding. You can try "
						+ numberOfFailures, e.getMessage(), e);
			}
		} else {
			throw new ManagerException(
					"The webservice is not available. There were problems with connecting with it so it will not be invoked anymore.");
		}
		return results;
	}

	@Override
	public boolean deleteAllUnits(TMLoginAPI tmLoginAPI) throws ManagerException,
			ManagerLoginException, ParametersNotValidException {
		boolean success = false;
		if (checkWebserviceResponsivness()) {
			try {				
				// The login object is the only input, so the scope of the deletion is whatever the
				// client derives from it.
				success = tmObject.deleteAllUnits(tmLoginAPI);
				markSuccessResponsivnes();
			} catch (ManagerLoginException e) {
				throw e;
			} catch (Throwable e) {
				turnResponsivnessOff();
				throw new ManagerException("The webservice is not responding. You can try "
						+ numberOfFailures, e.getMessage(), e);
			}
		} else {
			throw new ManagerException(
					"The webservice is not available. There were problems with connecting with it so it will not be invoked anymore.");
		}
		return success;	
	}

	@Override
	public boolean deleteUnitsBySearch(TMLoginAPI tmLoginAPI,
			MemoryUnitsSearchDTO searchDTO) throws ManagerException,
			ManagerLoginException, ParametersNotValidException {
		boolean success = false;
		if (checkWebserviceResponsivness()) {
			try {
				// Unlike obtainMemoryUnits, the DTO is forwarded as is, with no special handling
				// of a unit id.
				success = tmObject.deleteUnitsBySearchDTO(tmLoginAPI, searchDTO);
				markSuccessResponsivnes();
			} catch (ManagerLoginException e) {
				throw e;
			} catch (Throwable e) {
				turnResponsivnessOff();
				throw new ManagerException("The webservice is not responding. You can try "
						+ numberOfFailures, e.getMessage(), e);
			}
		} else {
			throw new ManagerException(
					"The webservice is not available. There were problems with connecting with it so it will not be invoked anymore.");
		}
		return success;
	}

	@Override
	public boolean deleteUnitsByProjectName(TMLoginAPI tmLoginAPI, List<String> tgtLangs,
			List<String> projectNames) throws ManagerException,
			ManagerLoginException, ParametersNotValidException {
		boolean success = false;
		if (checkWebserviceResponsivness()) {
			try {
				// Both lists are forwarded without checks. How null or empty lists are treated is
				// left to the client.
				success = tmObject.deleteUnitsByProjectName(tmLoginAPI, tgtLangs, projectNames);
				markSuccessResponsivnes();
			} catch (ManagerLoginException e) {
				throw e;
			} catch (Throwable e) {
				turnResponsivnessOff();
				throw new ManagerException("The webservice is not responding. You can try "
						+ numberOfFailures, e.getMessage(), e);
			}
		} else {
			throw new ManagerException(
					"The webservice is not available. There were problems with connecting with it so it will not be invoked anymore.");
		}
		return success;
	}

	@Override
	public boolean deleteUnitsByDocumentIds(TMLoginAPI tmLoginAPI,
			List<String> tgtLangs, List<String> documentIds)
			throws ManagerException, ManagerLoginException,
			ParametersNotValidException {
		boolean success = false;
		if (checkWebserviceResponsivness()) {
			try {
				// Same forwarding as the project-name variant, with document ids in place of
				// project names.
				success = tmObject.deleteUnitsByDocumentIds(tmLoginAPI, tgtLangs, documentIds);
				markSuccessResponsivnes();
			} catch (ManagerLoginException e) {
				throw e;
			} catch (Throwable e) {
				turnResponsivnessOff();
				throw new ManagerException("The webservice is not responding. You can try "
						+ numberOfFailures, e.getMessage(), e);
			}
		} else {
			throw new ManagerException(
					"The webservice is not available. There were problems with connecting with it so it will not be invoked anymore.");
		}
		return success;
	}

	@Override
	public boolean deleteUnitsByUnitId(TMLoginAPI tmLoginAPI, String tgtLang,
			List<Long> unitIds) throws ManagerException,
			ManagerLoginException, ParametersNotValidException {
		boolean success = false;
		if (checkWebserviceResponsivness()) {
			try {
				// Takes one target language but any number of numeric unit ids.
				success = tmObject.deleteUnitsByUnitId(tmLoginAPI, tgtLang, unitIds);
				markSuccessResponsivnes();
			} catch (ManagerLoginException e) {
				throw e;
			} catch (Throwable e) {
				turnResponsivnessOff();
				throw new ManagerException("The webservice is not responding. You can try "
						+ numberOfFailures, e.getMessage(), e);
			}
		} else {
			throw new ManagerException(
					"The webservice is not available. There were problems with connecting with it so it will not be invoked anymore.");
		}
		return success;
	}

	@Override
	public boolean modifyMemory(TMLoginAPI tmLoginAPI, String tgtLang, long id,
			String newUnit) throws ManagerException, ManagerLoginException, ParametersNotValidException {
		boolean success = false;
		if (checkWebserviceResponsivness()) {
			try {
				// Addresses a single unit by target language and id. The new content is passed
				// through as an opaque string.
				success = tmObject.modifyMemory(tmLoginAPI, tgtLang, id, newUnit);
				markSuccessResponsivnes();
			} catch (ManagerLoginException e) {
				throw e;
			} catch (Throwable e) {
				turnResponsivnessOff();
				throw new ManagerException("The webservice is not responding. You can try "
						+ numberOfFailures, e.getMessage(), e);
			}
		} else {
			throw new ManagerException(
					"The webservice is not available. There were problems with connecting with it so it will not be invoked anymore.");
		}
		return success;
	}

	@Override
	public boolean changeState(TMLoginAPI tmLoginAPI, String tgtLang, long id,
			String state) throws ManagerException, ManagerLoginException, ParametersNotValidException {
		boolean success = false;
		if (checkWebserviceResponsivness()) {
			try {
				// The state string is not validated here, so any rejection comes from the client
				// and counts as a failure.
				success = tmObject.changeState(tmLoginAPI, tgtLang, id, state);
				markSuccessResponsivnes();
			} catch (ManagerLoginException e) {
				throw e;
			} catch (Throwable e) {
				turnResponsivnessOff();
				throw new ManagerException("The webservice is not responding. You can try "
						+ numberOfFailures, e.getMessage(), e);
			}
		} else {
			throw new ManagerException(
					"The webservice is not available. There were problems with connecting with it so it will not be invoked anymore.");
		}
		return success;
	}

	@Override
	public boolean addToMemory(TMLoginAPI tmLoginAPI, String srcLang,
			String srcUnit, String tgtLang, String tgtUnit, String projectName)
			throws ManagerException, ManagerLoginException {
		return true;
	}

	@Override
	public boolean createMemory(TMLoginAPI tmLoginAPI, String srcDoc,
			String srcLang, String tgtDoc, String tgtLang, String projectName)
			throws ManagerException, ManagerLoginException {
		return true;
	}

	@Override
	public Boolean importMemory(TMLoginAPI tmLoginAPI, String projectName,
			String srcLang, String tgtLang, String tmxURL, boolean cleanTMX)
			throws SOAPFaultException, ManagerException, ManagerLoginException, ParametersNotValidException {
		boolean result = false;
		if (checkWebserviceResponsivness()) {
			try {
				// The primitive result is boxed on return, so callers get a non-null Boolean
				// whenever no exception is thrown.
				result = tmObject.importMemory(tmLoginAPI, projectName, srcLang, tgtLang, tmxURL, cleanTMX);
				markSuccessResponsivnes();
			} catch (ManagerLoginException e) {
				throw e;
			} catch (Throwable e) {
				turnResponsivnessOff();
				throw new ManagerException("The webservice is not responding. You can try "
						+ numberOfFailures, e.getMessage(), e);
			}
		} else {
			throw new ManagerException(
					"The webservice is not available. There were problems with connecting with it so it will not be invoked anymore.");
		}

		return result;
	}

	@Override
	public List<ImportTMResponseAPI> importMemory(TMLoginAPI tmLoginAPI, List<TMImportTO> tmImportTOs)
			throws SOAPFaultException, ManagerException, ManagerLoginException, ParametersNotValidException {
		List<ImportTMResponseAPI> result = null;
		if (checkWebserviceResponsivness()) {
			try {
				// Delegates to importMemoryFiles and returns its list of responses unchanged.
				result = tmObject.importMemoryFiles(tmLoginAPI, tmImportTOs);
				markSuccessResponsivnes();
			} catch (ManagerLoginException e) {
				throw e;
			} catch (Throwable e) {
				turnResponsivnessOff();
				throw new ManagerException("The webservice is not responding. You can try "
						+ numberOfFailures, e.getMessage(), e);
			}
		} else {
			throw new ManagerException(
					"The webservice is not available. There were problems with connecting with it so it will not be invoked anymore.");
		}
		return result;
	}

	@Override
	public Boolean importMemoryWithName(TMLoginAPI tmLoginAPI,
			String projectName, String srcLang, String tgtLang, String tmxURL,
			boolean cleanTMX, String importName) throws SOAPFaultException,
			ManagerException, ManagerLoginException, ParametersNotValidException {
		boolean result = false;
		if (checkWebserviceResponsivness()) {
			try {
				// Same as importMemory with one more argument, importName, which is forwarded
				// unchanged.
				result = tmObject.importMemoryWithName(tmLoginAPI, projectName, srcLang,
						tgtLang, tmxURL, cleanTMX, importName);
				markSuccessResponsivnes();
			} catch (ManagerLoginException e) {
				throw e;
			} catch (Throwable e) {
				turnResponsivnessOff();
				throw new ManagerException("The webservice is not responding. You can try "
						+ numberOfFailures, e.getMessage(), e);
			}
		} else {
			throw new ManagerException(
					"The webservice is not available. There were problems with connecting with it so it will not be invoked anymore.");
		}
		return result;
	}

	@Override
	public String exportMemory(TMLoginAPI tmLoginAPI, String projectName,
			String srcLanguage, String tgtLanguage) throws ManagerException,
			ManagerLoginException, ParametersNotValidException {
		String file = null;
		if (checkWebserviceResponsivness()) {
			try {
				// Returns the client's string result unchanged.
				file = tmObject.exportMemory(tmLoginAPI, projectName, srcLanguage, tgtLanguage);
				markSuccessResponsivnes();
			} catch (ManagerLoginException e) {
				throw e;
			} catch (Throwable e) {
				turnResponsivnessOff();
				throw new ManagerException("The webservice is not responding. You can try "
						+ numberOfFailures, e.getMessage(), e);
			}
		} else {
			throw new ManagerException(
					"The webservice is not available. There were problems with connecting with it so it will not be invoked anymore.");
		}
		return file;	
	}
	
	@Override
	public String exportMemoryForProjects(TMLoginAPI tmLoginAPI,
			String projectName, List<String> projectsFilter, String srcLanguage,
			String tgtLanguage) throws ManagerException,
			ManagerLoginException, ParametersNotValidException {
		String result = null;
		if (checkWebserviceResponsivness()) {
			try {
				// projectsFilter is passed alongside projectName, and neither is checked here.
				result = tmObject.exportMemoryForProjects(tmLoginAPI, projectName, projectsFilter, srcLanguage, tgtLanguage);
				markSuccessResponsivnes();
			} catch (ManagerLoginException e) {
				throw e;
			} catch (Throwable e) {
				turnResponsivnessOff();
				throw new ManagerException("The webservice is not responding. You can try "
						+ numberOfFailures, e.getMessage(), e);
			}
		} else {
			throw new ManagerException(
					"The webservice is not available. There were problems with connecting with it so it will not be invoked anymore.");
		}
		return result;
	}

	@Override
	public ExportTMResponseAPI exportMemoryInBackground(
			TMLoginAPI tmLoginAPI, TMExportTO tmExportAPI)
			throws ManagerException, ManagerLoginException, ParametersNotValidException {
		ExportTMResponseAPI response = null;
		if (checkWebserviceResponsivness()) {
			try {
				// This overload calls the WithAPI variant and returns its response. The list-based
				// overload below returns nothing.
				response = tmObject.exportMemoryInBackgroundWithAPI(tmLoginAPI, tmExportAPI);
				markSuccessResponsivnes();
			} catch (ManagerLoginException e) {
				throw e;
			} catch (Throwable e) {
				turnResponsivnessOff();
				throw new ManagerException("The webservice is not responding. You can try "
						+ numberOfFailures, e.getMessage(), e);
			}
		} else {
			throw new ManagerException(
					"The webservice is not available. There were problems with connecting with it so it will not be invoked anymore.");
		}
		return response;
	}

	@Override
	public void exportMemoryInBackground(TMLoginAPI tmLoginAPI,
			List<String> projects, String srcLanguage, String tgtLanguage)
			throws ManagerException, ManagerLoginException, ParametersNotValidException {
		if (checkWebserviceResponsivness()) {
			try {
				// The void variant: reaching markSuccessResponsivnes is the only sign that the
				// request was accepted.
				tmObject.exportMemoryInBackground(tmLoginAPI, projects, srcLanguage, tgtLanguage);
				markSuccessResponsivnes();
			} catch (ManagerLoginException e) {
				throw e;
			} catch (Throwable e) {
				turnResponsivnessOff();
				throw new ManagerException("The webservice is not responding. You can try "
						+ numberOfFailures, e.getMessage(), e);
			}
		} else {
			throw new ManagerException(
					"The webservice is not available. There were problems with connecting with it so it will not be invoked anymore.");
		}
	}

	@Override
	public ExportTMResponseAPI exportMultiMemory(TMLoginAPI tmLoginAPI, TMExportTO tmExportAPI)
			throws ManagerException, ManagerLoginException, ParametersNotValidException {
		ExportTMResponseAPI response = null;
		if (checkWebserviceResponsivness()) {
			try {
				// Calls exportMultiMemoryWithAPI and returns its response, like the TMExportTO
				// export above.
				response = tmObject.exportMultiMemoryWithAPI(tmLoginAPI, tmExportAPI);
				markSuccessResponsivnes();
			} catch (ManagerLoginException e) {
				throw e;
			} catch (Throwable e) {
				turnResponsivnessOff();
				throw new ManagerException("The webservice is not responding. You can try "
						+ numberOfFailures, e.getMessage(), e);
			}
		} else {
			throw new ManagerException(
					"The webservice is not available. There were problems with connecting with it so it will not be invoked anymore.");
		}
		return response;
	}
	
	@Override
	public void exportMultiMemory(TMLoginAPI tmLoginAPI,
			List<String> projects, String srcLanguage, String tgtLanguage)
			throws ManagerException, ManagerLoginException, ParametersNotValidException {
		if (checkWebserviceResponsivness()) {
			try {
				// Returns nothing; an exception is the only way a failure reaches the caller.
				tmObject.exportMultiMemory(tmLoginAPI, projects, srcLanguage, tgtLanguage);
				markSuccessResponsivnes();
			} catch (ManagerLoginException e) {
				throw e;
			} catch (Throwable e) {
				turnResponsivnessOff();
				throw new ManagerException("The webservice is not responding. You can try "
						+ numberOfFailures, e.getMessage(), e);
			}
		} else {
			throw new ManagerException(
					"The webservice is not available. There were problems with connecting with it so it will not be invoked anymore.");
		}
	}

	@Override
	public List<TmTaskDetails> obtainHistory(TMLoginAPI tmLoginAPI, TMHistorySearchTO searchTO)
			throws ManagerException, ManagerLoginException, ParametersNotValidException {
		List<TmTaskDetails> tasks = null;
		if (checkWebserviceResponsivness()) {
			try {
				// The task list is returned as the client gives it.
				tasks = tmObject.obtainHistory(tmLoginAPI, searchTO);				
				markSuccessResponsivnes();
			} catch (ManagerLoginException e) {
				throw e;
			} catch (Throwable e) {
				turnResponsivnessOff();
				throw new ManagerException("The webservice is not responding. You can try "
						+ numberOfFailures, e.getMessage(), e);
			}
		} else {
			throw new ManagerException(
					"The webservice is not available. There were problems with connecting with it so it will not be invoked anymore.");
		}
		return tasks;
	}

	@Override
	public void removeFromHistory(TMLoginAPI tmLoginAPI, Long id)
			throws ManagerException, ManagerLoginException,
			ParametersNotValidException {
		if (checkWebserviceResponsivness()) {
			try {
				// A void call, so success is known only by the absence of an exception.
				tmObject.removeFromHistory(tmLoginAPI, id);
				markSuccessResponsivnes();
			} catch (ManagerLoginException e) {
				throw e;
			} catch (Throwable e) {
				turnResponsivnessOff();
				throw new ManagerException("The webservice is not responding. You can try "
						+ numberOfFailures, e.getMessage(), e);
			}
		} else {
			throw new ManagerException(
					"The webservice is not available. There were problems with connecting with it so it will not be invoked anymore.");
		}
	}

	@Override
	public String applyMemory(TMLoginAPI tmLoginAPI, String xliffFile,
			String projectName) throws ManagerException, ManagerLoginException {
		return null;
	}
	
	@Override
	public List<DocumentDescriptorResponse> updateMemoryStatus(TMLoginAPI tmLoginAPI, String sourceLanguage, 
			List<DocumentDescriptor> documentDescriptors, String status) throws ManagerException, ManagerLoginException, ParametersNotValidException {
		List<DocumentDescriptorResponse> responses = null;
		if (checkWebserviceResponsivness()) {
			try {
				// Delegates to updateTMStatus. The returned list is not checked against the number
				// of descriptors sent.
				responses = tmObject.updateTMStatus(tmLoginAPI, sourceLanguage, documentDescriptors, status);
				markSuccessResponsivnes();
			} catch (ManagerLoginException e) {
				throw e;
			} catch (Throwable e) {
				turnResponsivnessOff();
				throw new ManagerException("The webservice is not responding. You can try "
						+ numberOfFailures, e.getMessage(), e);
			}
		} else {
			throw new ManagerException(
					"The webservice is not available. There were problems with connecting with it so it will not be invoked anymore.");
		}
		return responses;
	}	

	@Override
	public boolean loginToWebservice(String authCompanyId, String authUserId,
			String authPassword) throws ManagerLoginException {
		// The credentials are stored in the session first so that the no-argument overload can
		// read them. Without a session the condition on the return short-circuits and yields false
		// with no remote login.
		if (session!=null) {
		 session.setAttribute("authorization-company-id", authCompanyId);
		 session.setAttribute("authorization-user-id", authUserId);
		 session.setAttribute("authorization-password", authPassword);
		}
		return session!=null && loginToWebservice();
	}

	@Override
	public boolean loginToWebservice() throws ManagerLoginException {
		boolean resp = false;
		// Login does not pass through the responsiveness gate, so a closed gate does not block
		// logins, and login outcomes never change the failure budget.
		if (tmObject != null) {
			try {
				// Reads the attributes written by the three-argument overload. Any attribute that
				// was never set reaches the client as null.
				String authCompanyId  = (String)session.getAttribute("authorization-company-id");
				String authUserId  = (String)session.getAttribute("authorization-user-id");
				String authPassword  = (String)session.getAttribute("authorization-password");
				resp = tmObject.loginToWebservice(authCompanyId, authUserId, authPassword);				
			} catch (Exception e) {

				// Any exception, including one caused by a missing session, is logged with its
				// stack trace and replaced by a generic ManagerLoginException that does not carry
				// the cause.
				logger.error(ExceptionUtil.getStackTrace(e));
				throw new ManagerLoginException("Login failed with user");
			}
		}
		return resp;
	}

	@Override
	public void logoutFromWebservice() {
		if(tmObject != null) {
			tmObject.logoutFromWebservice();
			if (session != null) {
				// Only the client attribute is removed and the URL stays. The session-based
				// constructor therefore still finds a URL, and createTMObject builds a new client
				// because the object attribute is gone.
				session.removeAttribute("tm_manager_webservice_object_in_session");
			}
		}
	}

	@Override
	public String getMessage() {
		return message;
	}
	
	public static void main(String[] args) {
		TmManagerWebserviceMethods methods = new TmManagerWebserviceMethods("http://localhost:8080/tm-manager-ws/services/TMManager", new WebServiceMethodConfigOption(0));
		DBConnectionProps dbProps = new DBConnectionProps();
		dbProps.setDatabaseId("xtm");
		dbProps.setSchemaName("xtm");
		dbProps.setDriver(DBType.POSTGRES.getDriver().getDriverName());
		dbProps.setLuceneDirName("D:\\xtm7/xtm/data\\SAMPLEUSER\\lucene\\xtm");
		dbProps.setHost("localhost");
		dbProps.setFullUrl(DBConnectionPropsConverter.getFullURL(DBConnectionStringEnum.POSTGRES.getConnectionString(), "localhost", dbProps.getDatabaseId()));
		dbProps.setUsername("tm");
		dbProps.setPassword("<db-password>");
		TMLoginAPI login = new TMLoginAPI("pm", "SAMPLEUSER_default", dbProps, false);
		try {
			methods.exportMultiMemory(login, null, null, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean changeXliffDocStatus(TMLoginAPI tmLoginAPI, String tgtLanguage, Long id,
			XliffDocTranslationStatusEnum xliffDocStatus) throws ManagerException, ManagerLoginException, ParametersNotValidException {
		boolean success = false;
		if (checkWebserviceResponsivness()) {
			try {
				// Returns from inside the try, right after the budget is reset, with the client's
				// value.
				success = tmObject.changeXliffDocStatus(tmLoginAPI, tgtLanguage, id, xliffDocStatus);
				markSuccessResponsivnes();
				return success;
			} catch (ManagerLoginException e) {
				throw e;
			} catch (Throwable e) {
				turnResponsivnessOff();
				throw new ManagerException("The webservice is not responding. You can try " + numberOfFailures, e.getMessage(), e);
			}
		} else {
			throw new ManagerException("The webservice is not available. There were problems with connecting with it so it will not be invoked anymore.");
		}
	}

	@Override
	public boolean modifyMemorySource(TMLoginAPI tmLoginAPI, String srcLang, String tgtLang, long id, String newSourceUnit) throws ManagerException, ManagerLoginException, ParametersNotValidException {
		boolean success = false;
		if (checkWebserviceResponsivness()) {
			try {
				// Same guarded pattern as the other calls: success resets the failure budget, a
				// refused login is rethrown as it is, and any other Throwable counts as a failure.
				success = tmObject.modifyMemorySource(tmLoginAPI, srcLang, tgtLang, id, newSourceUnit);
				markSuccessResponsivnes();
				return success;
			} catch (ManagerLoginException e) {
				throw e;
			} catch (Throwable e) {
				turnResponsivnessOff();
				throw new ManagerException("The webservice is not responding. You can try " + numberOfFailures, e.getMessage(), e);
			}
		} else {
			throw new ManagerException("The webservice is not available. There were problems with connecting with it so it will not be invoked anymore.");
		}
	}

	@Override
	public boolean updateTags(TMLoginAPI tmLoginAPI, String tgtLang, long id, TmTagsPairsTO newTags) throws ManagerException, ManagerLoginException, ParametersNotValidException {
		boolean success = false;
		if (checkWebserviceResponsivness()) {
			try {
				// The tag pairs object is forwarded as is, and the client's boolean is returned
				// after the budget is reset.
				success = tmObject.updateTags(tmLoginAPI, tgtLang, id, newTags);
				markSuccessResponsivnes();
				return success;
			} catch (ManagerLoginException e) {
				throw e;
			} catch (Throwable e) {
				turnResponsivnessOff();
				throw new ManagerException("The webservice is not responding. You can try " + numberOfFailures, e.getMessage(), e);
			}
		} else {
			throw new ManagerException("The webservice is not available. There were problems with connecting with it so it will not be invoked anymore.");
		}
	}
	
	// Counts down the allowed failures; once exhausted, the webservice is marked unresponsive from now on
	private void turnResponsivnessOff() {
		// This branch runs when the count is already 0 or below, for example with a configured
		// budget of 0. The gate closes on the first failure without decrementing.
		if(webserviceResponsive && numberOfFailures <= 0) {			
			webserviceTimestampResponive = new Date().getTime();
			webserviceResponsive = false;
		}
		else {
			// Otherwise the count is lowered by one. The timestamp is set only when this step
			// reaches zero and stays 0 while attempts remain, so the back-live clock starts at the
			// failure that closes the gate.
			numberOfFailures--;
			webserviceTimestampResponive = numberOfFailures<=0 ? new Date().getTime() : 0L;
			webserviceResponsive = numberOfFailures>0; 
		}
	}
	
	// An unresponsive webservice is retried again after the configured back-live period (in seconds)
	private  boolean checkWebserviceResponsivness() {
		// While the gate is open its value is returned without reading the clock.
		boolean responsivness = webserviceResponsive;
		if(!webserviceResponsive){
			Long currentTime = new Date().getTime();
			// Back-live is configured in seconds and scaled to milliseconds. For example, a gate
			// closed at time T with a back-live of 30 refuses calls until the clock passes T plus
			// 30000 ms.
			if(currentTime > (webserviceTimestampResponive + (1000 * options.getWsMethodBackLive()))){
				responsivness = true;
				// Reopening restores the full budget before the call runs, so after the cool-down
				// the service gets as many attempts as it had at the start.
				markSuccessResponsivnes();
			}
		}
		return responsivness;
	}
	
	/**
	 * Called after each successful call and when the cool-down reopens the gate. It restores the
	 * budget, clears the timestamp and opens the gate.
	 */
	private void markSuccessResponsivnes() {
		numberOfFailures = options.getWsMethodFailures();
		webserviceTimestampResponive = 0;
		webserviceResponsive=true;
	}

	@Override
	public Map<LocaleIANACodes.LANGUAGE_CODE, List<LocaleIANACodes.LANGUAGE_CODE>> obtainLanguagePairs(TMLoginAPI tmLoginAPI)
			throws ManagerException, ManagerLoginException, ParametersNotValidException {
		
		// Starts as an empty map, so a null reply from the client yields an empty result instead
		// of null.
		Map<LocaleIANACodes.LANGUAGE_CODE, List<LocaleIANACodes.LANGUAGE_CODE>> languagePairs = Maps.newHashMap();
		if (checkWebserviceResponsivness()) {
			try {
				WSFriendlyMap<LocaleIANACodes.LANGUAGE_CODE, LanguageCodeList> mapReturnedFromWS = tmObject.obtainLanguagesForCustomer(tmLoginAPI);
				Map<LocaleIANACodes.LANGUAGE_CODE, LanguageCodeList> map = mapReturnedFromWS != null ? 
						mapReturnedFromWS.asMap() : Maps.<LocaleIANACodes.LANGUAGE_CODE, LanguageCodeList>newHashMap();
				// Unwraps each LanguageCodeList into its plain list of codes and keeps the same
				// keys.
				for (Map.Entry<LocaleIANACodes.LANGUAGE_CODE, LanguageCodeList> entry : map.entrySet()) {
					languagePairs.put(entry.getKey(), entry.getValue().getLanguageCodes());
				}
				markSuccessResponsivnes();
				return languagePairs;
			} catch (ManagerLoginException e) {
				throw e;
			} catch (Throwable e) {
				turnResponsivnessOff();
				throw new ManagerException("The webservice is not responding. You can try "
						+ numberOfFailures, e.getMessage(), e);
			}
		} else {
			throw new ManagerException(
					"The webservice is not available. There were problems with connecting with it so it will not be invoked anymore.");
		}
	}
}
