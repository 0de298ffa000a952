package com.calrario.webappcommon.utilities.struts2generals;

import com.calrario.common.XTMLogger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Utility servlet that user must extend and override a particular method controlling the behavior of processing 
 * of HTTP GET and POST requests from the client.
 * The servlet is a secured JSON servlet, which means that the implementation executes the task if
 * the incoming request is secured, otherwise it reports back access is denied.
 * 
 */
public abstract class GeneralJSONSecuredServlet extends GeneralJSONServlet {
    
    private static XTMLogger logger = new XTMLogger(GeneralJSONSecuredServlet.class);
    
    /**
     * Made final so that subclasses cannot get around the check; their work goes in
     * realJSONSecuredExecute.
     */
    @Override
    public final void executeJSON(HttpServletRequest request, HttpServletResponse response) {
        // A missing attribute, or any value other than Boolean.TRUE, is treated as unauthorized.
        Boolean authorized = (Boolean) getSession(request).getAttribute("authorized");
        if (Boolean.TRUE.equals(authorized)) {
            realJSONSecuredExecute(request, response);       
        } else {
            logger.warn("Unauthorized attempt to access the servlet " + this.getRealClassName());
            // The refusal is appended to the normal output buffer, so the client gets this JSON
            // body rather than an HTTP error status.
            getOutputString(request).append("{message: \"Unauthorized attempt to access the servlet. This will be noted in logs.\"}");
        }
    }
    
    /**
     * The same execute method, but in secured mode - authentication would be verified. Service will be
     * allowed only if the session represents authenticated user.
     * @param request the HTTP request.
     * @param response the HTTP response.
     */
    protected abstract void realJSONSecuredExecute(HttpServletRequest request, HttpServletResponse response);
            
   
}
