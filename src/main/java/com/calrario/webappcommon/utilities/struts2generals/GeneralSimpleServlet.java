package com.calrario.webappcommon.utilities.struts2generals;

import com.calrario.common.XTMLogger;
import com.calrario.common.exception.ExceptionUtil;
import com.calrario.common.locale.LanguageCode;
import com.calrario.common.locale.LocaleIANACodes;
import com.calrario.common.locale.LocaleUtils;
import com.calrario.common.parameterscollector.ThreadParametersCollector;
import com.calrario.common.servlet.ServletResponseUtility;
import com.calrario.common.text.ArrayUtils;
import com.calrario.l10n.Messages;
import com.calrario.webappcommon.passwordedservlets.ShutdownManager;
import com.calrario.webappcommon.utilities.parameters.ParameterDTO;
import com.calrario.webappcommon.utilities.parameters.ParametersUtils;
import com.calrario.webappcommon.utilities.response.ServletResponseUtils;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

/**
 * Base servlet that routes all HTTP methods to a single process method,
 * writes an XML response and delegates the real work to realExecute.
 */

public abstract class GeneralSimpleServlet extends HttpServlet {

    //MAIN localization constants ============================ (L10N.MESSAGE)
    public static final String LOCALE = "locale";
    /**
     * Message key under which every saved text is wrapped as the single argument of an
     * ActionMessage, so the resource behind it only needs to pass the argument through.
     */
    public static final String MAIN_MESSAGE = "main.message";
    /**
     * Request-attribute names, so collected messages and output live only for one request and are
     * never shared between requests.
     */
    public static final String SERVLET_SUCCESS_MESSAGES = "servlet_success_messages";
    public static final String SERVLET_ERROR_MESSAGES = "servlet_error_messages";
    public static final String SERVLET_OUTPUT_MESSAGES = "servlet_output_messages";
    //MAIN localization constants ============================ (L10N.MESSAGE)
    //============ LOGGER ===================================================
    private static XTMLogger logger = new XTMLogger(GeneralSimpleServlet.class);

    /**
     * HEAD, OPTIONS and PUT take the same path as GET and POST, so a subclass gets one entry point
     * for every method.
     */
    @Override
    protected void doHead(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
        process(req, resp);
    }

    @Override
    protected void doOptions(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
        process(req, resp);
    }

    @Override
    protected void doPut(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
        process(req, resp);
    }

   

    //get method
    @Override
    public void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
        process(request, response);
    }

    //post method
    @Override
    public void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
        process(request, response);
    }

    /**
     * Sets the XML type and no-cache headers first, runs realExecute unless shutdown mode is on,
     * then prints the whole buffered output once. A failure inside realExecute is logged and
     * turned into an error response. The per-thread parameters are always destroyed, even when an
     * IOException is thrown.
     */
    protected void process(HttpServletRequest request, HttpServletResponse response) throws IOException {

        try {

            //---------pre operations in request processing ...----
            response.setContentType("application/xml; charset=UTF-8");
            ServletResponseUtility.setNoCache(response);
            //---------pre operations in request processing ...----
            PrintWriter out = null;
            try {
                // The writer is fetched before realExecute runs, so subclasses must write into
                // getOutputString rather than the response.
                out = response.getWriter();

                if (!ShutdownManager.isShutdownMode()) {
                    realExecute(request, response);//perform real servlet operation!

                } else {
                    // In shutdown mode realExecute is skipped and only this error text is sent.
                    getOutputString(request).append(ServletResponseUtils.prepareErrorResponse("Session expired."));
                }

              


            } catch (Exception e) {
                logger.error("Error", e);
                // Anything already buffered before the failure stays, and the error response is
                // appended after it.
                getOutputString(request).append(ServletResponseUtils.prepareErrorResponse("Error occured."));
            }

            if (out != null) {
                out.print(getOutputString(request).toString());
            }
        } catch (Exception e) {
            logger.error(ExceptionUtil.getStackTrace(e));
            // Reached only when header setup or the final print fails; the exception is wrapped so
            // the method's signature stays IOException.
            throw new IOException(e);
        } finally {
          
            // Runs on every path, so collected parameters cannot leak into the next request served
            // by this thread.
            ThreadParametersCollector.getInstance().destroyParameters();
        }
    }

   

    /**
     * Does the servlet's work. It should append its XML to getOutputString(request); an exception
     * it throws becomes a generic error response.
     */
    public abstract void realExecute(HttpServletRequest request, HttpServletResponse response) throws Exception;

    /**
     * Returns session for current request
     *
     * @param request
     * @return
     */
    protected HttpSession getSession(HttpServletRequest request) {
        return request.getSession();
    }

    /**
     * Saves message as error message
     *
     * @param request
     * @param messages
     * @param messageGroup
     * @param messageKey
     * @return
     */
    protected String saveErrorMessage(HttpServletRequest request, ActionMessages messages, String messageGroup,
            String messageKey) {
        return saveErrorMessage(request, messages, messageGroup, messageKey, null);
    }

    /**
     * Saves message as error message
     *
     * @param request
     * @param messages
     * @param messageGroup
     * @param messageKey
     * @param replacements
     * @return
     */
    protected String saveErrorMessage(HttpServletRequest request, ActionMessages messages, String messageGroup,
            String messageKey, String[] replacements) {
        // The error text is built from the session locale, so a session without LOCALE set fails
        // here.
        String message = getMessage(request, messageGroup, messageKey, replacements);
        // Stored under the "error" property, while saveMessage uses "message".
        messages.add("error", new ActionMessage(MAIN_MESSAGE, message));
        getServletErrorMessages(request).add(message);
        return message;
    }

    /**
     * Saves message as error message
     *
     * @param request
     * @param messageGroup
     * @param messageKey
     * @return
     */
    protected String saveErrorMessage(HttpServletRequest request, String messageGroup,
            String messageKey) {
        return saveErrorMessage(request, messageGroup, messageKey, null);
    }

    /**
     * Saves message as error message
     *
     * @param request
     * @param messageGroup
     * @param messageKey
     * @param replacements
     * @return
     */
    protected String saveErrorMessage(HttpServletRequest request, String messageGroup,
            String messageKey, String[] replacements) {
        String message = getMessage(request, messageGroup, messageKey, replacements);
        getServletErrorMessages(request).add(message);
        return message;
    }

    /**
     * Saves messageGroup as messages
     *
     * @param request
     * @param messages
     * @param messageGroup
     * @param messageKey
     * @return
     */
    protected String saveMessage(HttpServletRequest request, ActionMessages messages, String messageGroup,
            String messageKey) {
        return saveMessage(request, messages, messageGroup, messageKey, null);
    }

    /**
     * Saves messageGroup as messages
     *
     * @param request
     * @param messages
     * @param messageGroup
     * @param messageKey
     * @param replacements
     * @return
     */
    protected String saveMessage(HttpServletRequest request, ActionMessages messages, String messageGroup,
            String messageKey, String[] replacements) {
        String message = getMessage(request, messageGroup, messageKey, replacements);
        messages.add("message", new ActionMessage(MAIN_MESSAGE, message));
        getServletSuccessMessages(request).add(message);
        return message;
    }

    /**
     * Saves messageGroup as success messages
     *
     * @param request
     * @param messageGroup
     * @param messageKey
     * @return
     */
    protected String saveSuccessMessage(HttpServletRequest request,
            String messageGroup, String messageKey) {
        return saveSuccessMessage(request, messageGroup, messageKey, null);
    }

    /**
     * Saves messageGroup as success messages
     *
     * @param request
     * @param messageGroup
     * @param messageKey
     * @param replacements
     * @return
     */
    protected String saveSuccessMessage(HttpServletRequest request,
            String messageGroup, String messageKey, String[] replacements) {
        String message = getMessage(request, messageGroup, messageKey, replacements);
        getServletSuccessMessages(request).add(message);
        return message;
    }

    /**
     * Gets message from localization base with no replacements
     *
     * @param request
     * @param messageGroup
     * @param messageKey
     * @return
     */
    protected String getMessage(HttpServletRequest request, String messageGroup,
            String messageKey) {
        return getLocale(request).get(messageGroup, messageKey);
    }

    /**
     * Gets makro -replaced message from localization base
     *
     * @param request
     * @param messageGroup
     * @param messageKey
     * @param replacements
     * @return
     */
    protected String getMessage(HttpServletRequest request, String messageGroup,
            String messageKey, String[] replacements) {
        return getLocale(request).get(messageGroup, messageKey, replacements);
    }

    /**
     * Returns error messages for current servlet
     *
     * @param request
     * @return
     */
    protected List<String> getServletErrorMessages(HttpServletRequest request) {
        // Created on first access and stored on the request, so every later call in the same
        // request adds to the same list.
        List<String> messages = (List<String>) request.getAttribute(SERVLET_ERROR_MESSAGES);
        if (messages == null) {
            messages = new ArrayList();
            request.setAttribute(SERVLET_ERROR_MESSAGES, messages);
        }
        return messages;
    }

    /**
     * Throws NullPointerException if no error message was saved in this request, because the list
     * is only created by getServletErrorMessages. Texts are joined without escaping, e.g.
     * ["a","b"] gives "<message>a</message><message>b</message>".
     */
    public StringBuilder getErrorMessagesInXmlString(HttpServletRequest request) {
        List<String> errorMessages = (List<String>) request.getAttribute(SERVLET_ERROR_MESSAGES);
        StringBuilder messages = new StringBuilder();
        for (String msg : errorMessages) {
            messages.append("<message>").append(msg).append("</message>");
        }
        return messages;
    }

    /**
     * Returns success messages for current servlet
     *
     * @param request
     * @return
     */
    protected List<String> getServletSuccessMessages(HttpServletRequest request) {
        List<String> messages = (List<String>) request.getAttribute(SERVLET_SUCCESS_MESSAGES);
        if (messages == null) {
            messages = new ArrayList();
            request.setAttribute(SERVLET_SUCCESS_MESSAGES, messages);
        }
        return messages;
    }

    /**
     * Same rule as the error variant: needs at least one earlier call to
     * getServletSuccessMessages, and does no escaping.
     */
    public StringBuilder getSuccessMessagesInXmlString(HttpServletRequest request) {
        List<String> successMessages = (List<String>) request.getAttribute(SERVLET_SUCCESS_MESSAGES);
        StringBuilder messages = new StringBuilder();
        for (String msg : successMessages) {
            messages.append("<message>").append(msg).append("</message>");
        }
        return messages;
    }

    /**
     * Returns locale for current request session
     *
     * @param request
     * @return
     */
    protected Messages getLocale(HttpServletRequest request) {
        // Returns null when LOCALE was never set on the session; the getMessage methods then fail.
        return (Messages) request.getSession().getAttribute(LOCALE);
    }

    protected void setLocale(HttpServletRequest request, Messages messages) {
        request.getSession().setAttribute(LOCALE, messages);
    }

    /**
     * Returns locale for current request session
     *
     * @param request
     * @return
     */
    protected Messages getCalraRioLocale(HttpServletRequest request) {
        return (Messages) request.getSession().getAttribute(LOCALE);
    }

    /**
     * Returns locale code for current request session, or the default language if none is set
     * @param request
     * @return
     */
    public String getCalraRioLocaleCode(HttpServletRequest request) {
        Messages calraRioLocale = (Messages) request.getSession().getAttribute(LOCALE);
        return calraRioLocale == null?LocaleIANACodes.DEFAULT_LANGUAGE:calraRioLocale.getLocale();
		
       
    }

    /**
     * Return locale codes 
     * @param request 
     * @return 
     */
    public Map<String,String> getCalraRioLanguagesMap(HttpServletRequest request){
        // Returns null when "LANGS_MAP" is not set on the session.
        Map<String,String> languagesMap = (Map<String,String>)request.getSession().getAttribute("LANGS_MAP");
        return languagesMap;
    }
    
       /**
     * Return locale coded already localized
     * @param request 
     * @return 
     */
    public List<LanguageCode> getCalraRioLanguageCodes(HttpServletRequest request){
        List<LanguageCode> languageCodes = (List<LanguageCode>)request.getSession().getAttribute("LANGS");
        return languageCodes;
    }
    /**
     * Returns language code for current request session, or the default language if none is set
     * @param request
     * @return
     */
    public LocaleIANACodes.LANGUAGE_CODE getCalraRioLanguageCode(HttpServletRequest request) {
        // Falls back to DEFAULT_LANGUAGE when the session has no Messages, so the lookup always
        // gets a code.
        LocaleIANACodes.LANGUAGE_CODE code = null;
        Messages calraRioLocale = (Messages) request.getSession().getAttribute(LOCALE);
        String localeCode = calraRioLocale == null?LocaleIANACodes.DEFAULT_LANGUAGE:calraRioLocale.getLocale();
			code = LocaleUtils.getLanguageEnum(localeCode);
        return code;
    }
    
    /**
     * Lazily created per request, shared by process and realExecute; a StringBuffer, so appends
     * are synchronized.
     */
    protected StringBuffer getOutputString(HttpServletRequest request) {
        StringBuffer output = (StringBuffer) request.getAttribute(SERVLET_OUTPUT_MESSAGES);
        if (output == null) {
            output = new StringBuffer();
            request.setAttribute(SERVLET_OUTPUT_MESSAGES, output);
        }

        return output;
    }

    //===========debug and logging ==============================================
    public void logError(HttpServletRequest request, Exception e) {
        logger.error(this.getClass().getSimpleName(), e);
    }

    public void logInfo(HttpServletRequest request, Exception e) {
        logger.info(this.getClass().getSimpleName() + ": " + e.getMessage());
    }

    public void logDebug(HttpServletRequest request, Exception e) {
        logger.debug(this.getClass().getSimpleName() + ": " + e.getMessage());
    }

    public void logError(HttpServletRequest request, String message) {
        logger.error(this.getClass().getSimpleName() + ": " + message);
    }

    public void logInfo(HttpServletRequest request, String message) {
        logger.info(this.getClass().getSimpleName() + ": " + message);
    }

    public void logDebug(HttpServletRequest request, String message) {
         logger.debug(this.getClass().getSimpleName() + ": "+ message);
        
    }


    /**
     * Reads all parameters from request to server parameter object! You can
     * restrict some parameters to read!
     *
     * @param request
     * @param restrictedParams
     * @param object
     * @return
     */
    protected  Map<String, ParameterDTO> readParameters(HttpServletRequest request, String[] restrictedParams, Object object) {
        // Skips every name found in restrictedParams, and a null array skips none. Each DTO keeps
        // the first value, all values, and the matching value read from object when object is not
        // null.
        Map<String, ParameterDTO> parameters = new HashMap();
        Enumeration<String> e = request.getParameterNames();  //get names of all parameter passed inside request     

        while (e.hasMoreElements()) {
            String paramName = e.nextElement();
            if (restrictedParams == null
                    || (restrictedParams != null && !ArrayUtils.findInStringTable(restrictedParams, paramName))) {
                ParameterDTO param = new ParameterDTO(paramName, request.getParameter(paramName), request.getParameterValues(paramName),
                        object != null ? ParametersUtils.getParameterValue(object, paramName) : null);
                parameters.put(paramName, param);
            }
        }
        return parameters;
    }

    
    /**
     * Same filtering as readParameters, but keeps only the first value and leaves out names whose
     * value is null.
     */
    protected  Map<String, String> readSimpleParameters(HttpServletRequest request, String[] restrictedParams) {
        Map<String, String> parameters = new HashMap();
        Enumeration<String> e = request.getParameterNames();  //get names of all parameter passed inside request     

        while (e.hasMoreElements()) {
            String paramName = e.nextElement();
            if (restrictedParams == null
                    || (restrictedParams != null && !ArrayUtils.findInStringTable(restrictedParams, paramName))) {
                String paramValue = request.getParameter(paramName);
             
                if(paramValue != null){
                    parameters.put(paramName, paramValue);
                }
            }
        }
        return parameters;
    }
}
