/*
 * Lists the connector commands, each paired with an integer timeout that getTimeout returns; every
 * entry but one uses -1.
 */
package com.calrario.webapps.preparators.pm.connector;

public enum PMConnectorCommandsEnum {
    CHECK_CREATED_USERS_NUMBER(-1), 
    UPDATE_FILE_SETTINGS(-1), 
    SEND_GLOBAL_MESSAGE(-1), 
    SHUTDOWN_SERVER(-1),
    MANAGE_PROJECTS(-1),
    UPDATE_SYSTEM_VARIABLE(-1),
    ACTIVATE_SERVER(-1),
    REMOVE_PMCLIENT(-1),
    UPDATE_PM_CLIENT(-1),
    /**
     * 3 * 60 * 1000 evaluates to 180000, the only timeout here other than -1.
     */
    AUTO_ARCHIVE_PROJECTS(3 * 60 * 1000),
    GET_CLIENT_INFORMATION(-1),
    SEND_SUPSCRIPTION_UPDATED(-1),
    CLEAN_USER_LOGIN_HISTORY(-1);

    private int timeout;

    PMConnectorCommandsEnum(int timeout) {
        this.timeout = timeout;
    }

    public int getTimeout() {
        return timeout;
    }
}
