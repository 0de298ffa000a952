/*
 * Enumerates three connector error kinds with no attached data.
 */
package com.calrario.webapps.preparators.pm.connector;

public enum PMConnectorErrorMessage {
    COMMAND_INITIALIZE, COMMAND_NOT_FOUND, UNEXPECTED_ERROR;
}
