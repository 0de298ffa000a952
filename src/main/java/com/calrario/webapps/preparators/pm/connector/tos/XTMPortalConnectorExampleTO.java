/*
 * Adds nothing to PMConnectorBaseTO, giving a distinct type that carries only the inherited
 * fields.
 */
package com.calrario.webapps.preparators.pm.connector.tos;

public class XTMPortalConnectorExampleTO extends PMConnectorBaseTO {

}
