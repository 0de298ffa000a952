/*
 * Keeps a user's session alive on request. It never reports its session as expired, stores a
 * timestamped value in the session, and answers with a success response.
 */
package com.calrario.webappcommon.utilities.struts2generals;

import com.calrario.common.XTMLogger;
import com.calrario.webappcommon.utilities.response.ServletResponseUtils;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class SessionExtenderServlet extends GeneralServlet {
    //---------loggging----------------------------
    private static XTMLogger logger = new XTMLogger(SessionExtenderServlet.class);

   private static final long serialVersionUID = -1639457486262318368L;

   /**
    * Returns false for every request, so this servlet never treats its own session as expired.
    */
   @Override
    public boolean isSessionExpired(HttpServletRequest request){
        return false;
    }    
    
   @Override
    public void realExecute(HttpServletRequest request, HttpServletResponse response) {
        // The session is written on each call with the current time, so a new value is stored
        // every time this servlet runs.
        logger.xtmdebug("Session has been extended");
        getSession(request).setAttribute("session-extender", "extended"+new Date());
        // The success XML is appended to the request's output buffer rather than written here.
        getOutputString(request).append(ServletResponseUtils.prepareSuccessResponse("Session has been extended"));
    }
    
}
