/*
 * Reads session attributes cast to the caller's type, and tells whether a session has passed its
 * inactivity limit.
 */
package com.calrario.webappcommon.utilities.struts2generals;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class SessionWrapper {

    /**
     * The cast is unchecked, so a wrong target type fails only later, where the caller uses the
     * result. The servlet API's getSession() creates a session if none exists.
     */
    @SuppressWarnings("unchecked")
    public static <X> X getAttribute(HttpServletRequest httpRequest, String attributeName) {
        X object = (X) httpRequest.getSession().getAttribute(attributeName);
        return object;
    }

    @SuppressWarnings("unchecked")
    public static <X> X getAttribute(HttpSession httpSession, String attributeName) {
        X object = (X) httpSession.getAttribute(attributeName);
        return object;
    }

    /**
     * To inform if  session is invalidated
     */
     public static boolean isInvalidated(HttpSession session) {
			boolean result = false;
			try {				
				// Idle time is cut to whole seconds. For example, 1,900 ms idle with a 1-second
				// limit gives 1 > 1, which is false. A negative limit means no timeout, so such a
				// session is never reported here.
				if ((System.currentTimeMillis() - session.getLastAccessedTime()) / 1000 > session.getMaxInactiveInterval()
						&& session.getMaxInactiveInterval() >= 0) {
					result = true;
				}
			} catch (IllegalStateException e) {
				// The servlet API throws this when a session has already been invalidated, so that
				// case counts as invalidated.
				result = true;
			}
			return result;
   }
  
}
