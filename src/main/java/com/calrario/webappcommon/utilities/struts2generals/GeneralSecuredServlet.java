package com.calrario.webappcommon.utilities.struts2generals;

import com.calrario.common.XTMLogger;
import com.calrario.webappcommon.utilities.response.ServletResponseUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Utility servlet that user must extend and override a particular method controlling the behavior of processing 
 * of HTTP GET and POST requests from the client.
 * 
 */
public abstract class GeneralSecuredServlet extends GeneralServlet {

    public static final String AUTHORIZED = "authorized";
    private static XTMLogger logger = new XTMLogger(GeneralSecuredServlet.class);
    
    
    /**
     * Made final so that every subclass passes the authorization check before realSecuredExecute
     * runs.
     */
    @Override
    public final void realExecute(HttpServletRequest request, HttpServletResponse response) throws Exception {
        // Anything other than Boolean.TRUE stored under AUTHORIZED, including no value at all, is
        // refused.
        Boolean authorized = (Boolean) getSession(request).getAttribute(AUTHORIZED);
        if (Boolean.TRUE.equals(authorized)) {
            realSecuredExecute(request, response);       
        } else {
            logger.warn("Unauthorized attempt to access the servlet " + this.getRealClassName());
            // The refusal is written as the response body through the normal output buffer instead
            // of setting an HTTP error status.
            getOutputString(request).append(ServletResponseUtils.prepareErrorResponse("Unauthorized attempt to access the servlet. This will be noted in logs."));
        }
    }
    
    /**
     * The same execute method, but in secured mode - authentication would be verified. Service will be
     * allowed only if the session represents authenticated user.
     * @param request the HTTP request.
     * @param response the HTTP response.
     */
    protected abstract void realSecuredExecute(HttpServletRequest request, HttpServletResponse response);
            
   
}
