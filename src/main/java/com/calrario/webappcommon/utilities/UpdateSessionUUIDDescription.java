/*
 * Serializable bean pairing a session id with two UUID strings, one for update and one for reset.
 * It only stores what its setters receive, and all three fields start as null.
 */
package com.calrario.webappcommon.utilities;

import java.io.Serializable;

public class UpdateSessionUUIDDescription implements Serializable{
    private String sessionId;
    private String uuidUpdate;

    private String uuidReset;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getUuidUpdate() {
        return uuidUpdate;
    }

    public void setUuidUpdate(String uuidUpdate) {
        this.uuidUpdate = uuidUpdate;
    }

    public String getUuidReset() {
        return uuidReset;
    }

    public void setUuidReset(String uuidReset) {
        this.uuidReset = uuidReset;
    }
}
