/*
 * Values a recall application may return in sessionResponse, compared case-insensitively.
 */
package com.calrario.webappcommon.utilities;

public abstract class BrowsersAvailabilityConstants {

    public static final String SESSION_EXPIRED = "SESSION_EXPIRED";

    public static final String USER_ACCESS = "USER_ACCESS";

    public static final String NO_USER_ACCESS = "NO_USER_ACCESS";
}
