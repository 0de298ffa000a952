/*
 * Base for servlets that answer only POST, with an XML body built by the subclass's realExecute.
 * doPost hands off to process, which sets XML and no-cache headers, takes the writer and runs
 * realExecute unless the application is in shutdown mode. It then turns any exception into an
 * error element and prints the request's output buffer. Helpers keep per-request state in request
 * attributes: an output StringBuffer and lists of success and error texts, each created on first
 * use and shared by every later call in that request. Localized texts come from a Messages object
 * stored in the session.
 */
package com.calrario.webappcommon.utilities.struts2generals;

import com.calrario.common.XTMLogger;
import com.calrario.common.exception.ExceptionUtil;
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

public abstract class GeneralSimplePostOnlyServlet extends HttpServlet {

    public static final String LOCALE = "locale";
    public static final String MAIN_MESSAGE = "main.message";
    public static final String SERVLET_SUCCESS_MESSAGES = "servlet_success_messages";// List<String>
    public static final String SERVLET_ERROR_MESSAGES = "servlet_error_messages";// List<String>
    public static final String SERVLET_OUTPUT_MESSAGES = "servlet_output_messages";// StringBuffer
    private static XTMLogger logger = new XTMLogger(GeneralSimplePostOnlyServlet.class);

    /**
     * HEAD, OPTIONS, PUT and GET get an empty body and no processing; HTTP methods not overridden
     * here keep HttpServlet's default handling.
     */
    @Override
    protected void doHead(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        // no processing
    }

    @Override
    protected void doOptions(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        // no processing
    }

    @Override
    protected void doPut(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        // no processing
    }
    
    public void doGet(HttpServletRequest request,
            HttpServletResponse response)
            throws IOException, ServletException {
        // no reaction to get requests
    } // doGet

    public void doPost(HttpServletRequest request,
            HttpServletResponse response)
            throws IOException, ServletException {
        process(request, response);
    } // doPost

    protected void process(HttpServletRequest request,
            HttpServletResponse response)
            throws IOException {
        try {
            response.setContentType("application/xml; charset=UTF-8");
            ServletResponseUtility.setNoCache(response);

            PrintWriter out = null;

            try {
                // The writer is taken before realExecute runs, so realExecute must not call
                // response.getOutputStream, which the Servlet API rejects once getWriter was used.
                // If getWriter itself throws, the catch below appends an error, but out stays null
                // and nothing is printed.
                out = response.getWriter();
                if (!ShutdownManager.isShutdownMode()) {
                    realExecute(request, response);
                } else {
                    // Shutdown mode answers with the same "Session expired." error XML as a real
                    // expiry.
                    getOutputString(request).append(ServletResponseUtils.prepareErrorResponse("Session expired."));
                }
            } catch (Exception e) {
                logger.error("Error", e);
                getOutputString(request).append(ServletResponseUtils.prepareErrorResponse("Error occured."));
            }
            // Whenever a writer was obtained, the whole buffer is printed, even when it is empty.
            if (out != null) {
                out.print(getOutputString(request).toString());
            }
        } catch (Exception e) {
            // Failures outside the inner block, such as in header setup or print, are logged and
            // rethrown as IOException, the only checked type process declares.
            logger.error(ExceptionUtil.getStackTrace(e));
            throw new IOException(e);

        } finally {
            // Runs on every exit path, including the rethrow.
            ThreadParametersCollector.getInstance().destroyParameters();
        } // try
    } // process

    /**
     * Subclasses do their work here, normally by appending XML to getOutputString(request); any
     * exception thrown here is logged and replaced by a generic error element.
     */
    public abstract void realExecute(HttpServletRequest request,
            HttpServletResponse response) throws Exception;

    /**
     * You can override this if you use custom session object.
     */
    protected HttpSession getSession(HttpServletRequest request) {
        return request.getSession();
    } // getSession

    //
    // Messages
    //
    /**
     * Saves error message to messages holder and servlet errors storage
     *
     * @param request
     * @param messages
     * @param group
     * @param element
     */
    protected String saveErrorMessage(HttpServletRequest request, ActionMessages messages, String group, String element) {
        return saveErrorMessage(request, messages, group, element, null);
    } // saveErrorMessage

    /**
     * Saves error message to messages holder and servlet errors storage
     *
     * @param request
     * @param messages
     * @param group
     * @param element
     * @param replacements
     */
    protected String saveErrorMessage(HttpServletRequest request, ActionMessages messages, String group, String element, String[] replacements) {
        // The localized text is recorded twice: in the Struts messages under the "error" property,
        // wrapped in the MAIN_MESSAGE key with the text as its argument, and in the request's
        // error list. The same text is returned.
        String message = getMessage(request, group, element, replacements);
        messages.add("error", new ActionMessage(MAIN_MESSAGE, message));
        getServletErrorMessages(request).add(message);
        return message;
    } // saveErrorMessage

    protected String saveMessage(HttpServletRequest request, ActionMessages messages, String group, String element) {
        return saveMessage(request, messages, group, element, null);
    } // saveMessage

    protected String saveMessage(HttpServletRequest request, ActionMessages messages, String group, String element, String[] replacements) {
        String message = getMessage(request, group, element, replacements);
        // Works like saveErrorMessage but uses the "message" property and the success list.
        messages.add("message", new ActionMessage(MAIN_MESSAGE, message));
        getServletSuccessMessages(request).add(message);
        return message;
    } // saveMessage

    protected String getMessage(HttpServletRequest request, String group, String element) {
        // Requires a Messages object stored under LOCALE in the session, as setLocale does;
        // otherwise getLocale returns null and this throws NullPointerException.
        return getLocale(request).get(group, element);
    }

    protected String getMessage(HttpServletRequest request, String group, String element, String[] replacements) {
        return getLocale(request).get(group, element, replacements);
    }

    protected List<String> getServletErrorMessages(HttpServletRequest request) {
        // Unchecked cast: the attribute is assumed to hold a List of String. The list is created
        // and stored on first use, so later calls in the same request add to it.
        List<String> messages = (List<String>) request.getAttribute(SERVLET_ERROR_MESSAGES);
        if (messages == null) {
            messages = new ArrayList<String>();
            request.setAttribute(SERVLET_ERROR_MESSAGES, messages);
        } // if
        return messages;
    } // getServletErrorMessages

    protected List<String> getServletSuccessMessages(HttpServletRequest request) {
        List<String> messages = (List<String>) request.getAttribute(SERVLET_SUCCESS_MESSAGES);
        if (messages == null) {
            messages = new ArrayList<String>();
            request.setAttribute(SERVLET_SUCCESS_MESSAGES, messages);
        } // if
        return messages;
    } // getServletSuccessMessages

    protected Messages getLocale(HttpServletRequest request) {
        // Reads through request.getSession(), which creates a session if none exists.
        return (Messages) request.getSession().getAttribute(LOCALE);
    }

    protected void setLocale(HttpServletRequest request, Messages messages) {
        request.getSession().setAttribute(LOCALE, messages);
    }

    protected StringBuffer getOutputString(HttpServletRequest request) {
        // Created once per request, so every append made during a request lands in the same buffer
        // that process prints.
        StringBuffer output = (StringBuffer) request.getAttribute(SERVLET_OUTPUT_MESSAGES);
        if (output == null) {
            output = new StringBuffer();
            request.setAttribute(SERVLET_OUTPUT_MESSAGES, output);
        } // if
        return output;
    } // getOutputString

    public void logError(HttpServletRequest request, Exception e) {
        logger.error(this.getClass().getSimpleName(), e);
    }

    public void logInfo(HttpServletRequest request, Exception e) {
        // Logs only the exception message, without a stack trace, unlike logError, which passes
        // the exception itself.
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
        logger.debug(this.getClass().getSimpleName() + ": " + message);
    }

    /**
     * One ParameterDTO per non-restricted parameter name, holding the first value, all values and,
     * when object is non-null, the value ParametersUtils reads from object under that name.
     */
    protected Map<String, ParameterDTO> readParameters(HttpServletRequest request, String[] restrictedParams, Object object) {
        Map<String, ParameterDTO> parameters = new HashMap<String, ParameterDTO>();
        ParameterDTO param;
        @SuppressWarnings("unchecked")
        Enumeration<String> e = request.getParameterNames();
        while (e.hasMoreElements()) {
            String paramName = e.nextElement();
            if (restrictedParams == null || !ArrayUtils.findInStringTable(restrictedParams, paramName)) {
                param = new ParameterDTO(paramName, request.getParameter(paramName), request.getParameterValues(paramName), object != null ? ParametersUtils.getParameterValue(object, paramName) : null);
                parameters.put(paramName, param);
            } // if
        } // while
        return parameters;
    }

    protected Map<String, String> readSimpleParameters(HttpServletRequest request, String[] restrictedParams) {
        Map<String, String> parameters = new HashMap<String, String>();
        String paramValue;
        @SuppressWarnings("unchecked")
        Enumeration<String> e = request.getParameterNames();
        while (e.hasMoreElements()) {
            String paramName = e.nextElement();
            // Names that ArrayUtils.findInStringTable finds in restrictedParams are skipped; a
            // null array keeps every name.
            if (restrictedParams == null || !ArrayUtils.findInStringTable(restrictedParams, paramName)) {
                // Only the first value is kept: for a=1&a=2&b= the result is {a="1", b=""}. Null
                // values are not stored.
                paramValue = request.getParameter(paramName);
                if (paramValue != null) {
                    parameters.put(paramName, paramValue);
                } // if
            } // if
        } // while
        return parameters;
    }
}
