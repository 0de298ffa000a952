package com.calrario.webappcommon.filters;

import com.calrario.common.XTMLogger;
import com.calrario.common.text.TextUtils;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONObject;

public class SessionFilter implements Filter {
    private static XTMLogger logger = new XTMLogger(SessionFilter.class);

    /**
     * Force to destroy session. When session is created browser should have locker id in URL. If session is expired and if there are some interaction from other
     * browser session cookie is created with parameter indicating that session is expired. Test of this parameter is done here.
     */
    @Override
    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {
        // Only HTTP responses are checked; any other request type passes through unchanged.
        if (response instanceof HttpServletResponse) {
            HttpServletRequest httpRequest = (HttpServletRequest) request;
            HttpServletResponse httpResponse = (HttpServletResponse) response;
            if (isProperSession(httpRequest)) {
                chain.doFilter(request, response);
            } else {
                logger.info("UUID is not compatible with current session, process session expired.");
                // The chain is not invoked here, so the request is never processed and the client
                // gets only the JSON marker.
                processSessionExpired(httpResponse);
            }
        } else {
            chain.doFilter(request, response);
        }
    }

    /**
     * Determine if there is a session expired.
     *
     * @param httpRequest
     *            the request carrying the browser session id parameter
     * @return false if the request's browser session id differs from the one stored in the session
     */
    private boolean isProperSession(HttpServletRequest httpRequest) {
        boolean result = true;
        // getSession() creates a session when none exists, so a stored UUID may be null, and then
        // any real xcbid fails the check.
        String browserSessionUUID = (String) httpRequest.getSession().getAttribute("browserSessionUUID");
        String xcbid = httpRequest.getParameter("xcbid");
        // A missing or empty xcbid, or the literal text "null", is accepted, so only a concrete
        // mismatching id is rejected.
        if (!TextUtils.isEmpty(xcbid) && !xcbid.equals("null") && !xcbid.equals(browserSessionUUID)) {
            result = false;
        }
        return result;
    }

    /**
     * This returns to the client JSON format where session-expired key indicates that session expired in this browser session, further User interaction is not
     * allowed.
     *
     * @param httpResponse
     *            the response to write to
     * @throws IOException
     *             writing the response failed
     */
    private void processSessionExpired(HttpServletResponse httpResponse) throws IOException {
        JSONObject obj = new JSONObject();
        obj.put("session-expired", Boolean.valueOf(true));
        // Appends without setting status or content type, so the response uses the container
        // defaults.
        httpResponse.getWriter().append(obj.toString());
    }

    @Override
    public void init(FilterConfig filterConfig) throws ServletException {
        // nothing
    }

    @Override
    public void destroy() {
        // nothing
    }


}
