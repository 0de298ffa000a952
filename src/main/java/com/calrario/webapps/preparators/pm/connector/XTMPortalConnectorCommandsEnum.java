/*
 * Single-constant enum whose one name also appears among the PM connector commands.
 */
package com.calrario.webapps.preparators.pm.connector;

public enum XTMPortalConnectorCommandsEnum {
    REMOVE_PMCLIENT;
}
