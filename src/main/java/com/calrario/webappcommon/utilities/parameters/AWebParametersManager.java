package com.calrario.webappcommon.utilities.parameters;

import com.calrario.common.text.TextUtils;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/******************************************************************************************************************
 * AWebParametersManager class works with parameters stored in Session (such as the languages map or the unique user
 * session token).
 ********************************************************************************************************************/

public abstract class AWebParametersManager {

    /**************************************************************************************************************
     * VARIABLES and DECLARATIONS
     ***************************************************************************************************************/
    // Unique User Session Token. Unique string assigned to users session
    public static final String UUST = "uust";

    /**************************************************************************************************************
     * CONSTRUCTORS AND METHODS
     ***************************************************************************************************************/
    public static Map<String, String> obtainLocalizedLanguagesMap(HttpSession session) {
        // Whatever is stored under "LANGS_MAP" is returned as a map without any type check.
        return getParam(session, "LANGS_MAP", false);
    }

    public static String getUniqueUserSessionToken(HttpSession session) {
        return getParam(session, UUST, false);
    }

    /**
     * Reads the token from the request parameters, not the session.
     */
    public static String getUniqueUserSessionTokenFromRequest(HttpServletRequest request) {
        return getParam(request, UUST);
    }

    public static void setUniqueUserSessionToken(HttpSession session, String token) {
        setParam(session, UUST, token);
    }

    /*******************************************************************
     * Manages basic get/set methods
     *******************************************************************/
    /*
     * SET PARAMETER (simple)
     */
    protected static void setParam(HttpSession session, String paramName, Object paramVal) {
        session.setAttribute(paramName, paramVal);
    }

    /*
     * GET PARAMETER (simple Long parameter)
     */
    protected static Long getLong(HttpServletRequest request, String paramName) {
        // Returns null when the request is null or the parameter is absent or empty. A value that
        // is not a number throws NumberFormatException.
        Long paramVal = null;
        String paramValStr = null;
        if (request != null) {
            paramValStr = request.getParameter(paramName);
        }

        if (!TextUtils.isEmpty(paramValStr)) {
            paramVal = Long.valueOf(paramValStr);
        }

        return paramVal;
    }

    /*
     * GET String Parameter
     */
    protected static String getString(HttpServletRequest request, String paramName) {
        String paramValStr = null;
        if (request != null) {
            paramValStr = request.getParameter(paramName);
        }

        return paramValStr;
    }

    /*
     * GET PARAMETER (simple)
     */
    protected static <X> X getParam(HttpSession session, String paramName, boolean remove) {
        X paramVal = null;
        if (session != null) {
            paramVal = (X) session.getAttribute(paramName);
            if (remove) {
                session.removeAttribute(paramName);
            }
        }
        return paramVal;
    }

    /*
     * GET PARAMETER (simple)
     */
    protected static <X> X getParam(HttpServletRequest request, String paramName) {
        X paramVal = null;
        if (request != null) {
            // Request parameters are always strings, so X must be String or a supertype, or the
            // caller's cast fails.
            paramVal = (X) request.getParameter(paramName);
        }
        return paramVal;
    }

}
