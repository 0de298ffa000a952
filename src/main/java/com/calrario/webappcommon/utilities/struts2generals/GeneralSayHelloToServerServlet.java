package com.calrario.webappcommon.utilities.struts2generals;

import com.calrario.webappcommon.utilities.BrowserAvailabilityManager;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * A simple utility servlet and this is the servlet that user must extend and override a particular method controlling the behavior of processing 
 * of HTTP GET and POST requests from the client.
 * This servlet serves as a "say hello" service between browser and server and assumes that no other business logic is used.
 * 
 */
public class GeneralSayHelloToServerServlet extends GeneralSimpleServlet {
        
    @Override
    protected void process(HttpServletRequest request, HttpServletResponse response) throws IOException {
        HttpSession session = request.getSession();
        // update time, we want to know if the browser is still available
        BrowserAvailabilityManager.getInstance().updateLastBrowserPingTime(session);
        // initialize header
        response.setContentType("text/html; charset=UTF-8");
        // The body is left empty; the client only needs a successful response.
        response.getWriter().append("");
    }
    
    /**
     * Does nothing; all the work is done in the process method.
     * @param request The HTTP request.
     * @param response The HTTP response.
     */
    @Override
    public void realExecute(HttpServletRequest request, HttpServletResponse response)
            throws Exception {
       // do nothing...
    }
    
}
