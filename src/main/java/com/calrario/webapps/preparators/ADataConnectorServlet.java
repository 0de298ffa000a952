/*
 * Base servlet that runs one connector command per request and writes the outcome to the servlet's
 * output. The subclass maps the commandType parameter to a command. execute runs before getResult
 * is read, and then either the result or an error code is appended as a success or error response.
 */
package com.calrario.webapps.preparators;

import com.calrario.common.XTMLogger;
import com.calrario.common.exception.ExceptionUtil;
import com.calrario.webappcommon.utilities.response.ServletResponseUtils;
import com.calrario.webappcommon.utilities.struts2generals.GeneralSimpleServlet;
import com.calrario.webapps.preparators.pm.connector.PMConnectorErrorMessage;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public abstract class ADataConnectorServlet extends GeneralSimpleServlet {

    private static XTMLogger logger = new XTMLogger(ADataConnectorServlet.class);
    
    @Override
    public void realExecute(HttpServletRequest request, HttpServletResponse response) {
        String errorMessage = null;
        String result = null;
        String commandType =  request.getParameter(ConnectorUtils.COMMAND_TYPE);
        IConnectorCommand connectorCommand = null;
        try {
            // A null command means the type is unknown, and it is reported as COMMAND_NOT_FOUND.
            connectorCommand = getCommand(commandType, request);
            if (connectorCommand != null) {
                connectorCommand.execute();
                result = connectorCommand.getResult();
            } else {
                errorMessage = PMConnectorErrorMessage.COMMAND_NOT_FOUND.toString();
            }
        } catch (ConnectorCommandException e) {
            // Checked failures from getCommand, execute or getResult map to COMMAND_INITIALIZE;
            // any other throwable maps to UNEXPECTED_ERROR.
            logger.error(ExceptionUtil.getStackTrace(e));
            errorMessage = PMConnectorErrorMessage.COMMAND_INITIALIZE.toString();
        } catch (Throwable t) {
            logger.error(ExceptionUtil.getStackTrace(t));
            errorMessage = PMConnectorErrorMessage.UNEXPECTED_ERROR.toString();
        }
        // A null result counts as an error even when no exception occurred, so errorMessage may
        // still be null here.
        if (result != null) {
            prepareSuccessMessage(request, result);
        } else {
            prepareErrorMessage(request, errorMessage);

        }
    }

    /**
     * Returns null for an unknown type, and may throw ConnectorCommandException while preparing
     * the command.
     */
    protected abstract IConnectorCommand getCommand(String commandType, HttpServletRequest request)
            throws ConnectorCommandException ;

    private void prepareSuccessMessage(HttpServletRequest request, String result) {
        getOutputString(request).append(ServletResponseUtils.prepareSuccessResponse("", result));
    }
    
    private void prepareErrorMessage(HttpServletRequest request, String errorMessage) {
        getOutputString(request).append(ServletResponseUtils.prepareErrorResponse(errorMessage));
    }
}
