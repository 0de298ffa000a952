package com.calrario.webappcommon.utilities.struts2generals;

import com.opensymphony.xwork2.ActionSupport;
import com.opensymphony.xwork2.config.entities.Parameterizable;
import com.calrario.common.XTMLogger;
import com.calrario.common.exception.ExceptionUtil;
import com.calrario.common.fifo.IFifoQueue;
import com.calrario.common.locale.LanguageCode;
import com.calrario.common.locale.LocaleIANACodes;
import com.calrario.common.locale.LocaleUtils;
import com.calrario.common.methodexecution.MethodExecutionRegistry;
import com.calrario.common.parameterscollector.ThreadParametersCollector;
import com.calrario.common.process.IProcessor;
import com.calrario.common.process.ProcessorException;
import com.calrario.common.servlet.ServletResponseUtility;
import com.calrario.common.text.ArrayUtils;
import com.calrario.common.timecollector.XTMTimeCollector;
import com.calrario.l10n.Messages;
import com.calrario.webappcommon.login.SessionInvalidator;
import com.calrario.webappcommon.passwordedservlets.ShutdownManager;
import com.calrario.webappcommon.utilities.BrowserAvailabilityManager;
import com.calrario.webappcommon.utilities.FormValidatorItem;
import com.calrario.webappcommon.utilities.menu.MainMenu;
import com.calrario.xtmcommon.registry.BaseXTMRegistryHelpers;

import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.struts2.interceptor.ServletRequestAware;
import org.apache.struts2.interceptor.ServletResponseAware;
import org.apache.struts2.interceptor.SessionAware;

/**
 * General class for the actions
 */
public abstract class GeneralAction extends ActionSupport implements ServletRequestAware, ServletResponseAware,
		SessionAware, Parameterizable {

	/**
	 * Logger to manage messages
	 */
	private static XTMLogger logger = new XTMLogger(GeneralAction.class);
	/**
	 * Success message session nomenclature.
	 */
	public static final String SUCCESS_MESSAGES_SAVED_IN_SESSION = "success_messages_saved_in_sesion";
	/**
	 * Errors message session nomenclature.
	 */
	public static final String ERROR_MESSAGES_SAVED_IN_SESSION = "error_messages_saved_in_sesion";

	private static final long serialVersionUID = 8302987985489688222L;

	/**
	 * Locale with the messages
	 */
	private Messages calraRioLocale = null;

	/**
	 * Request incoming
	 */
	private HttpServletRequest request = null;

	/**
	 * Response outcoming
	 */
	private HttpServletResponse response = null;

	/**
	 * Struts parameters for this action
	 */
	private Map<String, String> strutsParams;
	/**
	 * Forward after execution
	 */
	private String findForward = null;

	/**
	 * Session container needed for Struts interface
	 */
	private Map<String, Object> session;

	/**
	 * Precursor parameters
	 */
	private static final String PARAMETER = "parameter";

	/**
	 * The order is fixed. Timing starts first, the locale is loaded before anything that reads
	 * messages, and queued session messages are restored before mainExecute so that subclasses see
	 * them.
	 */
	public String execute() throws Exception {
		String forward = null;
		try {
			logExecutionStart();

			ServletResponseUtility.setNoCache(getResponse());

			// This is null when the session has no locale, and getMessage would then throw.
			calraRioLocale = (Messages) request.getSession().getAttribute("locale");
	
			savePageTitle();
	
			readMessagesFromSession();
			if (!isShutdownMode()) {
				
				// Check if the session has been invalidated (i.e, the user has logged out)
				if (SessionInvalidator.isSessionInvalidated(getHttpSession())){
					// The session is invalidated after readMessagesFromSession has already touched
					// it. No later step in this path uses the session.
					getHttpSession().invalidate();
					forward = "logout-out-by-another-user";
				} else {
					// Open session, save last access time
					BrowserAvailabilityManager.getInstance().updateLastUserAccessTime(getHttpSession());
					forward = mainExecute();
				}
			}
			else {
				// During shutdown mainExecute is never run, unless a subclass overrides
				// isShutdownMode.
				forward = "session-global-expired";
			}
	
			// This is reached only if no exception was thrown, so error paths skip the header.
			ServletResponseUtility.setXFrameOptions(getResponse(), shouldSetXFrameOptions());
	
		}
		catch (Exception e) {
			logger.error(ExceptionUtil.getStackTrace(e));
			// The exception is rethrown after logging so that Struts exception mappings still
			// apply.
			throw e;
		}
		finally {
			// The finally block runs on every path, so the timing and registry entries, along with
			// the thread parameters, never leak onto the next request served by this pooled
			// thread.
			logExecutionEnd();
			// make sure all the parameters are destroyed
			ThreadParametersCollector.getInstance().destroyParameters();
		}

		return forward;
	}

	private void logExecutionStart() {
		IProcessor scriptRunner = null;
		// The limit is 30 unless it is read from context. A ProcessorException keeps 30 and a null
		// script runner.
		Integer maxExecutionTime = 30;

		try {
			maxExecutionTime = BaseXTMRegistryHelpers.getCommonContextHelper().getActionMaxTime();
			scriptRunner = BaseXTMRegistryHelpers.getCommonContextHelper().getActionTimeExceededScript();
		}
		catch (ProcessorException e) {
			logger.error(ExceptionUtil.getStackTrace(e.getMessage(), e));
		}
		XTMTimeCollector.globalStart(getClass(), maxExecutionTime, scriptRunner);

		@SuppressWarnings("unchecked")
		Map<String, Object> parameterMap = (Map) getRequest().getParameterMap();
		MethodExecutionRegistry.getInstance().addShortLifeItem(getClass(), parameterMap);
	}

	private void logExecutionEnd() {
		XTMTimeCollector.globalEnd();

		MethodExecutionRegistry.getInstance().remove(this.getClass());
	}

	/**
	 * @return <code>true</code> if the server is on shutdown mode
	 */
	protected boolean isShutdownMode() {
		return ShutdownManager.isShutdownMode();
	}

	/**
	 * Default implementation. Returns <code>true</code>.
	 *
	 * @return a flag indicating whether the X-Frame-Options header should be set for the response
	 */
	protected boolean shouldSetXFrameOptions() {
		return true;
	}

	/**
	 * Method called to solve the request
	 *
	 * @return forward as String
	 */
	protected abstract String mainExecute() throws Exception;

	/**
	 * Check if session is expired or not
	 *
	 * @return the response
	 */
	public boolean isSessionExpired() {

		// The session counts as expired exactly when it has no "locale" attribute. getSession may
		// create a new session here.
		boolean resp = true;
		if (request.getSession().getAttribute("locale") != null) {

			resp = false;

		}
		return resp;
	}

	/**
	 * Obtains a reference to the mailing queue from the global context
	 *
	 * @return a mailing queue reference
	 */
	protected IFifoQueue getMailingQueue() {
		return (IFifoQueue) request.getSession().getServletContext().getAttribute("mailingQueue");
	}

	/**
	 * It is checked whether the header must be displayed
	 *
	 * @return true if it won't be displayed
	 */
	public boolean isNohead() {
		boolean resp = false;
		Object obj = getHttpSession().getAttribute("nohead");
		// Only the String "true" counts. A Boolean TRUE stored under "nohead" is ignored.
		if (obj != null && "true".equals(obj)) {
			resp = true;
		}
		return resp;
	}

	/**
	 * This method adds an error message to the {@link GeneralAction#getActionErrors()}
	 *
	 * @param group
	 *            the locales group name
	 * @param localeElement
	 *            the key name of the message to show
	 */
	protected void addErrorMessage(String group, String localeElement) {
		// Messages are HTML-escaped by getMessage, so a missing key adds null as the error.
		addActionError(getMessage(group, localeElement));
	}

	/**
	 * This method adds an error message to the {@link GeneralAction#getActionErrors()}
	 *
	 * @param group
	 *            the locales group name
	 * @param localeElement
	 *            the key name of the message to show
	 * @param replacements
	 *            the replacements in the message to show
	 */
	protected void addErrorMessage(String group, String localeElement, String replacements[]) {
		addActionError(getMessage(group, localeElement, replacements));
	}

	/**
	 * Adds a list of error messages
	 *
	 * @param errorMessages
	 *            the list of messages to add
	 */
	protected void addErrorMessages(List<String> errorMessages) {
		// Null entries are skipped. A null list throws.
		for (String message : errorMessages) {
			if (message != null) {
				addActionError(message);
			}
		}
	}

	/**
	 * This method adds an success message to the {@link GeneralAction#getActionMessages()}
	 *
	 * @param group
	 *            the locales group name
	 * @param localeElement
	 *            the key name of the message to show
	 */
	protected void addSuccessMessage(String group, String localeElement) {
		addActionMessage(getMessage(group, localeElement));
	}

	/**
	 * This method adds an success message to the {@link GeneralAction#getActionMessages()}
	 *
	 * @param group
	 *            the locales group name
	 * @param localeElement
	 *            the key name of the message to show
	 * @param replacements
	 *            the replacements in the message to show
	 */
	protected void addSuccessMessage(String group, String localeElement, String replacements[]) {
		addActionMessage(getMessage(group, localeElement, replacements));
	}

	/**
	 * Adds a list of success messages
	 *
	 * @param successMessages
	 *            the list of messages to add
	 */
	protected void addSuccessMessages(List<String> successMessages) {
		for (String message : successMessages) {
			if (message != null) {
				addActionMessage(message);
			}
		}
	}

	/**
	 * Adds a list of messages (errors and successes)
	 *
	 * @param errorMessages
	 *            the list of messages to add
	 * @param successMessages
	 *            the list of messages to add
	 */
	protected void addMessages(List<String> errorMessages, List<String> successMessages) {
		// Successes are added before errors; only the order within each collection matters.
		addSuccessMessages(successMessages);
		addErrorMessages(errorMessages);
	}

	/**
	 * This method retrieves the message given a group name and a key
	 *
	 * @param group
	 *            the locales group name
	 * @param localeElement
	 *            the key name of the message to show
	 * @return the message in the user language
	 */
	protected String getMessage(String group, String localeElement) {
		// The text is HTML-escaped first, then single quotes get a backslash so it can sit in a
		// single-quoted JavaScript string. For example, "it's" becomes "it&#39;s" or "it\'s",
		// depending on whether escapeHtml turns the quote into an entity. Calling this before the
		// locale is loaded throws.
		String text = calraRioLocale.get(group, localeElement);
		if (text != null) {
			text = StringEscapeUtils.escapeHtml(text);
			text = text.replace("'", "\\'");
		}
		return text;
	}

	/**
	 * This method retrieves the message given a group name and a key
	 *
	 * @param group
	 *            the locales group name
	 * @param localeElement
	 *            the key name of the message to show
	 * @param replacements
	 *            the replacements in the message to show
	 * @return the message in the user language
	 */
	protected String getMessage(String group, String localeElement, String replacements[]) {
		String text = calraRioLocale.get(group, localeElement, replacements);
		if (text != null) {
			text = StringEscapeUtils.escapeHtml(text);
			text = text.replace("'", "\\'");
		}
		return text;
	}

	/**
	 * This method retrieves the message given a group name and a key
	 *
	 * @param group
	 *            the locales group name
	 * @param localeElement
	 *            the key name of the message to show
	 * @param replacements
	 *            the replacements in the message to show
	 * @return the message in the user language
	 */
	protected String getMessage(String group, String localeElement, Map<String, String> replacements) {
		String text = calraRioLocale.get(group, localeElement, replacements);
		if (text != null) {
			text = StringEscapeUtils.escapeHtml(text);
			text = text.replace("'", "\\'");
		}
		return text;
	}

	/**
	 * Save the page title
	 */
	protected void savePageTitle() {
		// The servlet path is stored as the page title key, for example "/projects.action", and
		// then the menu tab is selected from the request.
		String pageTitle = request.getServletPath();

		request.getSession().setAttribute("page_title", pageTitle);
		MainMenu.readAndActivateTab(request);
	}

	/**
	 * Disables an item
	 *
	 * @param linke
	 *            ; The pattern name of the page to disable.
	 */
	protected void disableMenuItem(String linke) {
		MainMenu.disableMenuItem(request, linke);
	}

	/**
	 * Enables an item
	 *
	 * @param link
	 *            ; The pattern name of the page to enable.
	 */
	protected void enableMenuItem(String link) {
		MainMenu.enableMenuItem(request, link);
	}

	/**
	 * Saves form validation items to disply them in the interface
	 *
	 * @param items
	 *            messages to save
	 */
	protected void saveFormValidationToRequest(Map<String, FormValidatorItem> items) {
		if (items != null) {
			for (FormValidatorItem item : items.values()) {
				getRequest().setAttribute(item.getFieldName() + "_error", item.getMessage());
			}
		}
	}

	/**
	 * Method to save all the messages to be shown, which are saved into ActionSupport super class in
	 * {@code getActionErrors()} and {@code getActionMessages()} methods, in the {@code SESSION} scope to be
	 * recovered after a redirect and put them in the page.
	 *
	 * As it is necessary that the messages survive after the redirect it is stored in the session object.
	 */
	protected void saveMessagesToSession() {
		// The stored collections are the action's own, so messages added later in this request
		// also become visible in the session.
		getHttpSession().setAttribute(ERROR_MESSAGES_SAVED_IN_SESSION, getActionErrors());
		getHttpSession().setAttribute(SUCCESS_MESSAGES_SAVED_IN_SESSION, getActionMessages());
	}

	/**
	 * Before execute the main action, the messages from session are recovered and put them in the action.
	 * 
	 * @see GeneralAction#saveMessagesToSession
	 */
	private void readMessagesFromSession() {
		@SuppressWarnings("unchecked")
		Collection<String> errorMessages = (Collection<String>) getHttpSession().getAttribute(
				ERROR_MESSAGES_SAVED_IN_SESSION);
		@SuppressWarnings("unchecked")
		Collection<String> successMessages = (Collection<String>) getHttpSession().getAttribute(
				SUCCESS_MESSAGES_SAVED_IN_SESSION);
		if (errorMessages != null) {
			for (String message : errorMessages) {
				// Empty and null messages are dropped when they are restored.
				if (message != null && !"".equals(message)) {
					addActionError(message);
				}
			}
		}
		if (successMessages != null) {
			for (String message : successMessages) {
				if (message != null && !"".equals(message)) {
					addActionMessage(message);
				}
			}
		}
		// The attributes are removed after reading, so saved messages are shown on exactly one
		// following request.
		getHttpSession().removeAttribute(ERROR_MESSAGES_SAVED_IN_SESSION);
		getHttpSession().removeAttribute(SUCCESS_MESSAGES_SAVED_IN_SESSION);
	}

	/**
	 * Saves an object in the current request
	 *
	 * @param name
	 *            key name under that the recovery will be done.
	 * @param object
	 *            to save in this request.
	 */
	protected void saveToRequest(String name, Object object) {
		getRequest().setAttribute(name, object);
	}

	/**
	 * Saves an object in this current session
	 *
	 * @param name
	 *            key name under that the recovery will be done.
	 * @param object
	 *            to save in this request.
	 */
	protected void saveToSession(String name, Object object) {
		getHttpSession().setAttribute(name, object);
	}

	/**
	 * Reads an object saved previously in the current session.
	 *
	 * @param name
	 *            key name under that the recovery will be done.
	 * @return the object saved under the name provided.
	 */
	protected Object readFromSession(String name) {
		return getHttpSession().getAttribute(name);
	}

	/**
	 * Removes an object from the current session.
	 *
	 * @param name
	 *            key name to remove from session.
	 */
	protected void removeFromSession(String name) {
		getHttpSession().removeAttribute(name);
	}

	/**
	 * Retrieves a parameter taken from the current request. The value provided is taken observing the priority next
	 * order:
	 * <ul>
	 * <li>It will search in the inherited request.</li>
	 * <li>Search in the encapsulated request attributes.</li>
	 * <li>Search in current session.</li>
	 * </ul>
	 * 
	 * This method will remove the found value from the previous current session and after analyzing the parameter
	 * cached values.
	 *
	 * @param name
	 *            of the parameter to be get
	 * @return the value assigned to the key.
	 */
	protected String getParameter(String name) {
		// The lookup order is request parameter, then request attribute, then session. A
		// non-String attribute under the same name throws ClassCastException.
		String parameter = getRequest().getParameter(name);
		if (parameter == null) {
			parameter = (String) getRequest().getAttribute(name);
		}
		if (parameter == null) {
			// The session value is read once: it is removed as soon as it is looked up, even when
			// it was null.
			parameter = (String) getHttpSession().getAttribute(PARAMETER + name);
			getHttpSession().removeAttribute(PARAMETER + name);
		}

		return parameter;
	}

	/**
	 * Removes the parameter from the attributes and session.
	 *
	 * @param name
	 *            the parameter's key.
	 */
	protected void removeParameter(String name) {
		getRequest().removeAttribute(name);
		getHttpSession().removeAttribute(PARAMETER + name);
	}

	/**
	 * Sets a new parameter to use within this session
	 *
	 * @param name
	 *            the parameter key
	 * @param value
	 *            the parameter's value
	 */
	protected void setParameter(String name, String value) {
		// The session key is "parameter" followed by the name. For example, "id" is stored under
		// "parameterid".
		getHttpSession().setAttribute(PARAMETER + name, value);
	}

	/**
	 * Sets the forward to a page.
	 *
	 * @param findForward
	 *            after execution
	 */
	public void setFindForward(String findForward) {
		this.findForward = findForward;
	}

	/**
	 * Sets the request servlet
	 *
	 * @param request
	 *            the request servlet
	 */
	public void setServletRequest(HttpServletRequest request) {
		this.request = request;
	}

	/**
	 * Method that set the response
	 *
	 * @param response
	 *            the response
	 */
	public void setServletResponse(HttpServletResponse response) {
		this.response = response;
	}

	/**
	 * Obtains the messages used within the web app
	 *
	 * @return the instance of the messages
	 */
	public Messages getCalraRioLocale() {
		return calraRioLocale;
	}

	/**
	 * Get the current locale code
	 *
	 * @return the String
	 */
	public String getCalraRioLocaleCode() {
		// Before execute has loaded the locale, this falls back to the default language code.
		return calraRioLocale == null ? LocaleIANACodes.DEFAULT_LANGUAGE : calraRioLocale.getLocale();
	}

	/**
	 * Obtains the XTM's language code based in the user's current locale.
	 *
	 * @return the language code.
	 */
	public LocaleIANACodes.LANGUAGE_CODE getCalraRioLanguageCode() {
		LocaleIANACodes.LANGUAGE_CODE code = null;
		String localeCode = getCalraRioLocaleCode();
		code = LocaleUtils.getLanguageEnum(localeCode);
		return code;
	}

	/**
	 * Gets the the supported languages map key = lg code (XX) value = lg name (language name)
	 *
	 * @return map of lg name
	 */
	@SuppressWarnings("unchecked")
	public Map<String, String> getCalraRioLanguagesMap() {
		Map<String, String> languagesMap = (Map<String, String>) getHttpSession().getAttribute("LANGS_MAP");
		return languagesMap;
	}

	/**
	 * Gets the available XTM's languages code.
	 *
	 * @return the list of XTM's languages.
	 */
	@SuppressWarnings("unchecked")
	public List<LanguageCode> getCalraRioLanguageCodes() {
		List<LanguageCode> languageCodes = (List<LanguageCode>) getHttpSession().getAttribute("LANGS");
		return languageCodes;
	}

	/**
	 * Sets the locale messages used in this class.
	 *
	 * @param calraRioLocale
	 *            a locale messages
	 */
	public void setCalraRioLocale(Messages calraRioLocale) {
		this.calraRioLocale = calraRioLocale;
	}

	/**
	 * Return the forward to find
	 *
	 * @return pattern name (String)
	 */
	public String getFindForward() {
		return findForward;
	}

	/**
	 * Return the request
	 *
	 * @return the request
	 */
	public HttpServletRequest getRequest() {
		return request;
	}

	/**
	 * Return the response
	 *
	 * @return the response
	 */
	public HttpServletResponse getResponse() {
		return response;
	}

	/**
	 * Return the session
	 *
	 * @return the session
	 */
	public HttpSession getHttpSession() {
		return request.getSession();
	}

	/**
	 * Get the struts params
	 *
	 * @return map with the params
	 */
	public Map<String, String> getStrutsParams() {
		return this.strutsParams;
	}

	/**
	 * Sets the session
	 *
	 * @param session
	 *            the session
	 */
	public void setSession(Map<String, Object> session) {
		this.session = session;

	}

	/*
	 * (non-Javadoc)
	 * @see com.opensymphony.xwork2.config.entities.Parameterizable#addParam(java.lang.String, java.lang.String)
	 */
	@Override
	public void addParam(String name, String value) {
		// This throws if setParams has not supplied a map first, because strutsParams starts out
		// null.
		strutsParams.put(name, value);
	}

	/*
	 * (non-Javadoc)
	 * @see com.opensymphony.xwork2.config.entities.Parameterizable#getParams()
	 */
	@Override
	public Map<String, String> getParams() {
		return strutsParams;
	}

	/*
	 * (non-Javadoc)
	 * @see com.opensymphony.xwork2.config.entities.Parameterizable#setParams(java.util.Map)
	 */
	@Override
	public void setParams(Map<String, String> params) {
		this.strutsParams = params;
	}

	/**
	 * Reads the parameters sent in the request.
	 *
	 * @param restrictedParams
	 *            an array of parameters that won't be read.
	 * @return just the parameters which are not restricted.
	 */
	@SuppressWarnings("unchecked")
	protected Map<String, String> readSimpleParameters(String[] restrictedParams) {
		Map<String, String> parameters = new HashMap<String, String>();
		Enumeration<String> e = request.getParameterNames();
		while (e.hasMoreElements()) {
			String paramName = e.nextElement();
			// A null restricted array means every parameter is read; the second null test is
			// redundant.
			if (restrictedParams == null
					|| (restrictedParams != null && !ArrayUtils.findInStringTable(restrictedParams, paramName))) {
				// Only the first value of a multi-valued parameter is kept.
				String paramValue = request.getParameter(paramName);
				if (paramValue != null) {
					parameters.put(paramName, paramValue);
				}
			}
		}
		return parameters;
	}

	/**
	 * Return the Struts session map
	 *
	 * @return the session map
	 */
	public Map<String, Object> getSession() {
		return session;
	}
}
