/*
 * Wraps each request of an XML-producing servlet in bookkeeping before handing it to the
 * subclass's realExecute. process first registers the call, with its request and session data, in
 * MethodExecutionRegistry and starts a time collector. It then refuses work in shutdown mode or
 * for an expired session, and otherwise logs the request parameters and runs realExecute.
 * Exceptions become error XML in the request's output buffer, which is written only if the output
 * attribute is set, and a finally block always ends timing and clears thread parameters.
 */
package com.calrario.webappcommon.utilities.struts2generals;

import com.calrario.common.XTMLogger;
import com.calrario.common.exception.ExceptionUtil;
import com.calrario.common.fifo.IFifoQueue;
import com.calrario.common.methodexecution.MethodExecutionRegistry;
import com.calrario.common.parameterscollector.ThreadParametersCollector;
import com.calrario.common.process.IProcessor;
import com.calrario.common.process.ProcessorException;
import com.calrario.common.servlet.ServletResponseUtility;
import com.calrario.common.text.ArrayUtils;
import com.calrario.common.timecollector.XTMTimeCollector;
import com.calrario.webappcommon.passwordedservlets.ShutdownManager;
import com.calrario.webappcommon.utilities.RequestUtils;
import com.calrario.webappcommon.utilities.XTMSecurityUtils;
import com.calrario.webappcommon.utilities.parameters.ParameterDTO;
import com.calrario.webappcommon.utilities.parameters.ParametersUtils;
import com.calrario.webappcommon.utilities.response.ServletResponseUtils;
import com.calrario.xtmcommon.registry.BaseXTMRegistryHelpers;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public abstract class GeneralServlet extends GeneralSimpleServlet {

    /**
     * Servlet-context attribute name under which getMailingQueue looks up the queue.
     */
    public static final String MAILING_QUEUE = "mailingQueue";
    private static XTMLogger logger = new XTMLogger(GeneralServlet.class);

    @Override
    protected void process(HttpServletRequest request, HttpServletResponse response) throws IOException {

        logExecutionStart(request);

        try {
            // Content type and no-cache headers are set before anything reaches the writer, since
            // headers cannot change once the response is committed.
            response.setContentType("application/xml; charset=UTF-8");
            ServletResponseUtility.setNoCache(response);

            // Stores the simple class name, e.g. "MyServlet", rather than the package-qualified
            // form returned by getRealClassName.
            request.setAttribute("real_class_name", this.getClass().getSimpleName());
            PrintWriter out = null;

            try {
                // Shutdown mode and an expired session both yield the same "Session expired."
                // error, and in neither case is realExecute run or are parameters logged.
                if (!ShutdownManager.isShutdownMode()) {
                    if (!isSessionExpired(request)) {
                        // Passing null twice logs every request parameter, with no exclusions and
                        // no object values.
                        logParameters(readValues(request, null, null));
                        realExecute(request, response);
                    } else {
                        getOutputString(request).append(ServletResponseUtils.prepareErrorResponse("Session expired."));
                    }
                } else {
                    getOutputString(request).append(ServletResponseUtils.prepareErrorResponse("Session expired."));
                }

            } catch (Exception e) {
                // Any exception from realExecute adds a generic error element to the same buffer,
                // after whatever output realExecute had already appended.
                logger.error("Error", e);
                getOutputString(request).append(ServletResponseUtils.prepareErrorResponse("Error occured."));
            } // try
            // The writer is taken only when the output attribute was set during this request;
            // otherwise the response body is left empty.
            if (hasOutputMessages(request)) {
                out = response.getWriter();
                out.print(getOutputString(request).toString());
            }
        } catch (IOException e) {
            logger.error(ExceptionUtil.getStackTrace(e));
            throw new IOException(e);
        } finally {
            // Runs on every exit path, so each globalStart is matched by globalEnd and the
            // registry entry is removed even when an IOException escapes.
            logExecutionEnd();
            ThreadParametersCollector.getInstance().destroyParameters();
        } // try
    } // process

    private void logExecutionStart(HttpServletRequest request) {
        Map<String, Object> parameterMap = RequestUtils.getCopyOfParameterMap(request);
        // request.getSession() creates a session if none exists; each session attribute is put
        // into the parameter map, so it replaces a request parameter of the same name.
        HttpSession session = request.getSession();
        Enumeration<?> attributeNames = session.getAttributeNames();
        while (attributeNames.hasMoreElements()) {
            String name = (String) attributeNames.nextElement();
            Object value = session.getAttribute(name);
            parameterMap.put(name, value);
        }
        MethodExecutionRegistry.getInstance().addShortLifeItem(this.getClass(), parameterMap);

        IProcessor scriptRunner = null;
        // Fallback used only if getActionMaxTime throws; because the time is read before the
        // script, a failure in getActionTimeExceededScript keeps the registry time and leaves
        // scriptRunner null.
        Integer maxExecutionTime = 30;
        try {
            maxExecutionTime = BaseXTMRegistryHelpers.getCommonContextHelper().getActionMaxTime();
            scriptRunner = BaseXTMRegistryHelpers.getCommonContextHelper().getActionTimeExceededScript();
        } catch (ProcessorException e) {
            logger.error(ExceptionUtil.getStackTrace(e.getMessage(), e));
        } // try
        XTMTimeCollector.globalStart(this.getClass(), maxExecutionTime, scriptRunner);
    }

    private void logExecutionEnd() {
        XTMTimeCollector.globalEnd();
        MethodExecutionRegistry.getInstance().remove(this.getClass());
    }

    private boolean hasOutputMessages(HttpServletRequest request) {
        return request.getAttribute(SERVLET_OUTPUT_MESSAGES) != null;
    }

    protected final String getRealClassName() {
        return this.getClass().getName();
    }

    public abstract boolean isSessionExpired(HttpServletRequest request);

    /**
     * @return Returns the mailingQueue.
     */
    protected IFifoQueue getMailingQueue() {
        // Returns null when no queue was stored under MAILING_QUEUE in the servlet context.
        return (IFifoQueue) getServletContext().getAttribute(MAILING_QUEUE);
    } // getMailingQueue

    /**
     * Builds one ParameterDTO per request parameter not found in restrictedParams, holding the
     * first value, all values and, when object is non-null, the value ParametersUtils reads from
     * object under the same name. For a=1&a=2 the entry for a holds "1" and {"1","2"}.
     */
    protected Map<String, ParameterDTO> readValues(HttpServletRequest request, String[] restrictedParams, Object object) {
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

    protected void logParameters(Map<String, ParameterDTO> map) {
        logger.xtmdebug(this.getClass().getName() + ":\n" + ParametersUtils.toXmlString("", "servlet-parameters", map, false));
    }

    protected boolean isCSRFProtectionDisabled() {
        return false;
    }

    protected boolean isCSRFTokenValid(HttpServletRequest request) {
        // When isCSRFProtectionDisabled returns true, checkUUST is not called at all. On failure a
        // "Session corrupted." error is appended, and since only false is returned, the caller
        // must stop processing itself.
        boolean isValid = isCSRFProtectionDisabled() || XTMSecurityUtils.checkUUST(request, this.getClass());
        if (!isValid) {
            getOutputString(request).append(ServletResponseUtils.prepareErrorResponse("Session corrupted."));
        }
        return isValid;
    }
}
