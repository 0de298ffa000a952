/*
 * Copies every attribute of an HTTP session, by name, into a given map.
 */
package com.calrario.webappcommon.utilities.struts2generals;

import java.util.Enumeration;
import java.util.Map;

import javax.servlet.http.HttpSession;

public class Struts2SessionUtils {

    public static void rewriteParameters(HttpSession httpSession, Map<String, Object> sessionMap) {
        Enumeration enumeration = httpSession.getAttributeNames();
        String name = null;
        // Map entries with the same names are overwritten, and other entries are left in place.
        while (enumeration.hasMoreElements()) {
            name = (String) enumeration.nextElement();
            sessionMap.put(name, httpSession.getAttribute(name));
        }
    }

}
