package com.calrario.webappcommon.utilities.struts2generals;

import com.calrario.webappcommon.utilities.BrowserAvailabilityManager;
import com.calrario.webappcommon.utilities.response.ServletResponseUtils;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Updates the last internal application ping time for the browser identified by the uuid parameter.
 */
public class GeneralUpdateSessionServlet extends GeneralSimpleServlet{

    /**
     * Servlet path constant; it must match the mapping this servlet is registered under.
     */
    public static final String UPDATE_SESSION_SERVLET_NAME ="/updateSession.serv";
    public static final String UUID = "uuid";
    /**
     * Overrides the whole process method instead of using realExecute.
     * @param request
     * @param response
     * @throws IOException 
     */
    @Override
    protected void process(HttpServletRequest request, HttpServletResponse response) throws  IOException {
        
        // A missing uuid parameter is passed on as null.
        String uuid = request.getParameter(UUID);
        String result = BrowserAvailabilityManager.getInstance().updateLastInternalAppPingTime(uuid); 
        
        // Unlike the base process, no no-cache headers are set, shutdown mode is not checked, and
        // the per-thread parameters are not destroyed.
        response.setContentType("application/xml; charset=UTF-8");
        PrintWriter out = response.getWriter();
        // The result is inserted without escaping inside sessionResponse.
        out.append(ServletResponseUtils.prepareSuccessResponse("<sessionResponse>"+result+"</sessionResponse>"));
    }

    /**
     * Never called, because process is overridden.
     */
    @Override
    public void realExecute(HttpServletRequest request, HttpServletResponse response) throws Exception {
        //empty
    }
   
}
