/*
 * Reads the per-user UUID from the xtm-user-app-uuid cookie, optionally generating one and sending
 * it back as a root-path cookie. It also builds a one-entry name-to-UUID map for that cookie.
 */
package com.calrario.webappcommon.utilities;

import com.calrario.common.XTMLogger;
import com.calrario.common.uuid.UUIDGenerator;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class UserCookieManager {

    private static XTMLogger logger = new XTMLogger(UserCookieManager.class);

    public static final String XTM_USER_UUID = "xtm-user-app-uuid";

    public static String getUserIdFromCookie(HttpServletRequest request,
                                             HttpServletResponse response,
                                             boolean generateWhenNotExist) {
        String uuid = null;
        // getSession() with no argument creates a session when none exists, so the else branch
        // runs only if the container still returns null. There a UUID may be generated, but no
        // cookie is set.
        if (request.getSession() != null) {
            // Locking the session object serializes threads sharing it while the cookie is read
            // and possibly created.
            synchronized (request.getSession()) {
                //checking cookie with uuid
                Cookie[] cookies = request.getCookies();
                if (cookies != null) {
                    for (Cookie ck : cookies) {
                        if (XTM_USER_UUID.equals(ck.getName())) {
                            uuid = ck.getValue();
                            break;
                        }
                    }
                }

                //Generate and set cookie when it is not in the request
                if (uuid == null && generateWhenNotExist) {
                    uuid = UUIDGenerator.generate();
                    // With a null response the new UUID is returned but not stored, so a later
                    // call generates a different one.
                    if (response != null) {
                        setUserIdCookie(response, uuid);
                    }
                }
            }
        } else {
            logger.warn("Session is null. If Generating default UID: " + generateWhenNotExist);
            if (generateWhenNotExist) {
                uuid = UUIDGenerator.generate();
            }
        }
        return uuid;
    }

    private static void setUserIdCookie(HttpServletResponse response, String uuid) {

        Cookie cookie = new Cookie(XTM_USER_UUID, uuid);
        cookie.setPath("/");
        response.addHeader("P3P", "CP=\"IDC DSP COR ADM DEVi TAIi PSA PSD IVAi IVDi CONi HIS OUR IND CNT\"");
        response.addCookie(cookie);
    }

    public static Map<String, String> getCookieForRequest(String uuid) {
        Map<String, String> cookies = null;
        // A null uuid gives null, not an empty map.
        if (uuid != null) {
            cookies = new HashMap<String, String>();
            cookies.put(XTM_USER_UUID, uuid);
        }
        return cookies;
    }
}
