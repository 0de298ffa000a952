package com.calrario.webapps.preparators.pm.connector.tos;

/**
 * Base of the transfer objects sent to the project manager's data connector.
 */
public class PMConnectorBaseTO {
}
