/*
 * Lists the two roles an analysis manager login can carry: administrator or project manager.
 */
package com.calrario.webapps.preparators.analysismanager;

public enum AMUserRole {
    ADMIN,
    PROJECT_MANAGER
}
