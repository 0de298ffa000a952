/*
 * Implements the SaaS reset-pricing action by sending the RESET_PRICING command with a bare Object
 * payload to each saas-manager URL that the base class derived, through ConnectorUtils, and
 * combining each parsed reply's success flag.
 */
package com.calrario.webappcommon.saasadministration;

import com.calrario.common.XTMLogger;
import com.calrario.common.exception.ExceptionUtil;
import com.calrario.webappcommon.utilities.response.ResponseUtilTo;
import com.calrario.webapps.preparators.ConnectorUtils;
import com.calrario.webapps.preparators.pm.connector.exceptions.PMConnectorException;
import com.calrario.webapps.preparators.saas.SaaSConnectorCommands;

import java.util.List;
import java.util.Map;

public class Administration2SaaSConnector extends ASaaSAdministrationManager {

	private static XTMLogger logger = new XTMLogger(Administration2SaaSConnector.class);

	/**
	 * Only the list form is exposed, so callers must wrap a single URL in a list themselves.
	 */
	public Administration2SaaSConnector(List<String> tomcatURLs, SaaSAction action, Map<String, String> additionalParameters) {
		super(tomcatURLs, action, additionalParameters);
	}

    @Override
    protected boolean resetPricing() {
        // Starts true, so an empty URL list returns true; a failed reply makes it false while
        // later URLs are still contacted, but a PMConnectorException stops the loop, is logged and
        // forces false.
        boolean result = true;

        try {

            for (String saasURL : saasURLs) {
                // send data to servlet
                String servletResponse = ConnectorUtils.runDataConnectorServlet(saasURL, new Object(), SaaSConnectorCommands.RESET_PRICING);

                // parse response
                ResponseUtilTo responseTO = ConnectorUtils.parseSimpleServletResponse(servletResponse);

                // set the result
                result &= responseTO.isSuccess();
            }
        }
        catch (PMConnectorException e) {
            logger.error(ExceptionUtil.getStackTrace(e));
            result = false;
        }

        return result;
    }

}
