package com.calrario.webappcommon.login;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import javax.servlet.http.HttpSession;

/**
 * Keeps track of sessions marked as invalidated.
 */
public class SessionInvalidator {
    private static ConcurrentMap<String, InvalidatedSessionDetails> invalidatedSessions =
        new ConcurrentHashMap<String, InvalidatedSessionDetails>();

    /**
     * Marks the given {@link HttpSession} as invalidated by adding its id to the invalidated map.
     * 
     * @param session
     *            Session to be added to invalidated sessions.
     */
    public static void invalidateSession(HttpSession session) {
        InvalidatedSessionDetails details = new InvalidatedSessionDetails();
        // Marking the same id twice keeps one entry; the entry lasts until the session is checked.
        invalidatedSessions.put(session.getId(), details);
    }

    /**
     * Checks whether the session was marked as invalidated and removes its id from the map.
     * 
     * @param session
     *            Session to be checked.
     * @return True if the session was marked as invalidated.
     */
    public static boolean isSessionInvalidated(HttpSession session) {
        // The check consumes the mark, so only the first call for a marked session returns true.
        String id = session.getId();
        return invalidatedSessions.remove(id) != null;
    }

}
