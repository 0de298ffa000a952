/*
 * Client side of the data connector. It stores an object with the request authorizer webservice,
 * then posts a command to the target application's dataConnector.serv with the returned request id
 * in the URL. The public overloads differ only in command type and timeout. The reply text can
 * then be parsed with parseSimpleServletResponse, which rejects replies that do not report
 * success. Failures surface as PMConnectorException.
 */
package com.calrario.webapps.preparators;

import com.calrario.common.XTMLogger;
import com.calrario.common.exception.ExceptionUtil;
import com.calrario.common.process.ProcessorException;
import com.calrario.webappcommon.utilities.response.ResponseUtilParser;
import com.calrario.webappcommon.utilities.response.ResponseUtilTo;
import com.calrario.webapps.preparators.pm.connector.PMConnectorCommandsEnum;
import com.calrario.webapps.preparators.pm.connector.XTMPortalConnectorCommandsEnum;
import com.calrario.webapps.preparators.pm.connector.exceptions.PMConnectorException;
import com.calrario.webapps.preparators.saas.SaaSConnectorCommands;
import com.calrario.webservices.mediators.reqauthorizer.IReqAuthorizerWebserviceMethods;
import com.calrario.webservices.mediators.reqauthorizer.ReqAuthorizerWebserviceMethods;
import com.calrario.xtmcommon.registry.BaseXTMRegistryHelpers;

import javax.xml.stream.XMLStreamException;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.PostMethod;

public class ConnectorUtils {

    private static XTMLogger logger = new XTMLogger(ConnectorUtils.class);

    public static final String PM_DATA_CONNECTOR_SERVLET = "dataConnector.serv";

    /**
     * Form parameter that carries the command name; the receiving servlet reads the same name.
     */
    public static final String COMMAND_TYPE = "commandType";

    /**
     * Stores objectToSend through WebappPreparator and returns the URL naming it, for example the
     * base app URL plus /dataConnector.serv?request_id=<id>. The URL is an empty string when no id
     * came back.
     */
    private static String prepareFullApplicationURL(String projectManagerAppURL, Object objectToSend)
            throws ProcessorException {
        String fullApplicationURL = null;
        String reqAuthorizerURL = BaseXTMRegistryHelpers.getLinksContextHelper()
                .getRequestAuthorizerWebserviceLink();
        IReqAuthorizerWebserviceMethods requestWS = new ReqAuthorizerWebserviceMethods(reqAuthorizerURL);
        WebappPreparator preparator = new WebappPreparator(projectManagerAppURL, PM_DATA_CONNECTOR_SERVLET, objectToSend);
        preparator.process(requestWS);
        fullApplicationURL = preparator.getUrlParameters();
        return fullApplicationURL;
    }

    /**
     * Portal and SaaS commands pass -1, so no connection timeout is set for them.
     */
    public static String runDataConnectorServlet(String xtmPortalAppURL, Object objectToSend, XTMPortalConnectorCommandsEnum command) throws PMConnectorException {
        return runDataConnectorServlet(xtmPortalAppURL, objectToSend, command.toString(), -1);
    }

    public static String runDataConnectorServlet(String saasURL, Object objectToSend, SaaSConnectorCommands command) throws PMConnectorException {
        return runDataConnectorServlet(saasURL, objectToSend, command.toString(), -1);
    }

    public static String runDataConnectorServlet(String projectManagerAppURL, Object objectToSend,
            PMConnectorCommandsEnum command) throws PMConnectorException {
        // Only PM commands supply their own connection timeout.
        return runDataConnectorServlet(projectManagerAppURL, objectToSend, command.toString(), command.getTimeout());
    }

    private static String runDataConnectorServlet(String appURL, Object objectToSend,
            String command, int timeout) throws PMConnectorException {
        String servletResponse = null;
        try {
            String fullApplicationURL = prepareFullApplicationURL(appURL, objectToSend);
            HttpClient httpClient = new HttpClient();
            // Requests identify themselves with the user agent XTM.
            httpClient.getParams().setParameter("http.useragent", "XTM");
            PostMethod method = new PostMethod(fullApplicationURL);
            method.setRequestHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            method.addParameter(COMMAND_TYPE, command);
            try {
                // A negative timeout leaves the client default in place; zero or more is applied
                // as the connection timeout in milliseconds.
                if (timeout > -1){
                httpClient.getHttpConnectionManager().getParams().setConnectionTimeout(timeout);
                }
                httpClient.executeMethod(method);
                servletResponse = method.getResponseBodyAsString();
            } catch (Exception e) {
                logger.error(ExceptionUtil.getStackTrace(e));
                throw new PMConnectorException(e);
            } finally {
                // The connection is released in every case so it goes back to the client's
                // manager; a null body here is only logged.
                method.releaseConnection();
                if (servletResponse == null) {
                    logger.error("Error on getting response");
                }
            }
            return servletResponse;
        } catch (Exception e) {
            // This also catches failures from URL preparation; every error is logged and thrown as
            // PMConnectorException.
            logger.error(ExceptionUtil.getStackTrace(e));
            throw new PMConnectorException(e);
        }
    }

    /**
     * Parses the reply XML into a ResponseUtilTo and returns it only when it reports success. An
     * unsuccessful reply logs its message and throws, and so does unreadable XML.
     */
    public static ResponseUtilTo parseSimpleServletResponse(String servletResponse)
            throws PMConnectorException {
        ResponseUtilTo responseTo = null;
        ResponseUtilParser responseParser = new ResponseUtilParser();
        try {
            responseTo = responseParser.parseText(servletResponse);
            if (!responseTo.isSuccess()) {
                logger.info("Error response from PM Data connector: " + responseTo.getMsg());
                throw new PMConnectorException("Cannot check account in the PM!");
            }
        } catch (XMLStreamException e) {
            logger.error(ExceptionUtil.getStackTrace(e));
            throw new PMConnectorException(e);
        }
        return responseTo;
    }

}
