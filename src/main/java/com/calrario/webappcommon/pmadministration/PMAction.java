/*
 * Administrative actions; APMAdministrationManager.executeAction dispatches seven of them and
 * returns false for the rest.
 */
package com.calrario.webappcommon.pmadministration;

public enum PMAction {
    SHUTDOWN, ENABLE_LOGS, DISABLE_LOGS, REMOVE_PMCLIENTS,
    RELOAD_LOCALE, ADD_SYSTEM_MESSAGE, RESET_PRICING, DELETE_CLIENT, XTM_PORTAL_REMOVE_PMCLIENTS
}
