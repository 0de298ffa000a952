/*
 * Contract for connector commands: set the request object, call execute, then read getResult.
 */
package com.calrario.webapps.preparators;

public interface IConnectorCommand {

    void execute() throws ConnectorCommandException;

    String getResult() throws ConnectorCommandException;

    void setInitialRequestParameter(Object requestParameter) throws ConnectorRequestObjectException;

}
