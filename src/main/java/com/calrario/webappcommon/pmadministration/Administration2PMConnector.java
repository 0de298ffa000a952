/*
 * Carries out each administrative action by sending a command object to the project-manager or
 * portal URLs that the base class derived, through ConnectorUtils.runDataConnectorServlet, and
 * parsing each reply with parseSimpleServletResponse. Loop-based actions start at true and AND in
 * each reply's success flag, so one failing server turns the result false while later servers are
 * still contacted. A PMConnectorException stops the loop, is logged with its stack trace and makes
 * the result false. The client and message actions read their arguments from additionalParameters
 * under AdministrationConstants keys.
 */
package com.calrario.webappcommon.pmadministration;

import com.calrario.common.XTMLogger;
import com.calrario.common.exception.ExceptionUtil;
import com.calrario.webappcommon.utilities.response.ResponseUtilTo;
import com.calrario.webapps.preparators.ConnectorUtils;
import com.calrario.webapps.preparators.pm.connector.PMConnectorCommandsEnum;
import com.calrario.webapps.preparators.pm.connector.XTMPortalConnectorCommandsEnum;
import com.calrario.webapps.preparators.pm.connector.exceptions.PMConnectorException;
import com.calrario.webapps.preparators.pm.connector.tos.GlobalMessageTO;
import com.calrario.webapps.preparators.pm.connector.tos.SystemVariableTO;

import java.util.List;
import java.util.Map;

public class Administration2PMConnector extends APMAdministrationManager {

	private static XTMLogger logger = new XTMLogger(Administration2PMConnector.class);

	public Administration2PMConnector(String tomcatURL, PMAction action, Map<String, String> additionalParameters) {
		super(tomcatURL, action, additionalParameters);
	}

	public Administration2PMConnector(List<String> tomcatURLs, PMAction action, Map<String, String> additionalParameters) {
		super(tomcatURLs, action, additionalParameters);
	}

	@Override
	protected boolean disableLogs() {
		return manageLogs(false);
	}

	@Override
	protected boolean enableLogs() {
		return manageLogs(true);
	}

	/**
	 * Shared by enable and disable: it sends the system variable SHOW_XTM_DEBUG_LOGS with the text
	 * TRUE or FALSE and the UPDATE_SYSTEM_VARIABLE command to each project-manager URL.
	 */
	private boolean manageLogs(boolean enable) {
		// Starting at true means an empty URL list returns true; replies of success, failure,
		// success give true & false & true = false.
		boolean result = true;

		String value = enable ? "TRUE" : "FALSE";

		SystemVariableTO systemVariableTO = new SystemVariableTO("SHOW_XTM_DEBUG_LOGS", value);

		try {
			for (String projectManagerURL : this.projectManagerURLs) {
				// send data to servlet
				String servletResponse = ConnectorUtils.runDataConnectorServlet(projectManagerURL, systemVariableTO, PMConnectorCommandsEnum.UPDATE_SYSTEM_VARIABLE);

				// parse response
				ResponseUtilTo responseTO = ConnectorUtils.parseSimpleServletResponse(servletResponse);

				// set the result
				result &= responseTO.isSuccess();
			}
		}
		catch (PMConnectorException e) {
			logger.error(ExceptionUtil.getStackTrace(e));
			// Servers handled before the exception may already have applied the change, but the
			// overall result is still reported as false.
			result = false;
		}

		return result;
	}

	@Override
	protected boolean reloadLocale() {
		logger.error("Reloading locale not implemented yet!");
		return false;
	}

	@Override
	protected boolean removePMClients() {
		boolean result = true;

		try {
			// A missing CLIENT key yields null from the map, and that null is passed into the
			// transfer object unchanged.
			String client = this.additionalParameters.get(AdministrationConstants.CLIENT);

			SystemVariableTO clientTO = new SystemVariableTO("client", client);

			for (String projectManagerURL : this.projectManagerURLs) {

				// send data to servlet
				String servletResponse = ConnectorUtils.runDataConnectorServlet(projectManagerURL, clientTO, PMConnectorCommandsEnum.REMOVE_PMCLIENT);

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

	@Override
	protected boolean shutdown() {
		boolean result = true;

		try {

			for (String projectManagerURL : this.projectManagerURLs) {
				// send data to servlet
				String servletResponse = ConnectorUtils.runDataConnectorServlet(projectManagerURL, new Object(), PMConnectorCommandsEnum.SHUTDOWN_SERVER);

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

	@Override
	protected boolean addSystemMessage() {
		// Starts false, unlike the loops, so the catch needs no reset and an exception leaves the
		// result false.
		boolean result = false;

		try {
			String title = this.additionalParameters.get(AdministrationConstants.MESSAGE_TITLE);
			String content = this.additionalParameters.get(AdministrationConstants.MESSAGE_CONTENT);

			GlobalMessageTO messageTO = new GlobalMessageTO(title, content);

			// Only the first project-manager URL receives the message; with an empty list next()
			// throws NoSuchElementException, which this catch does not handle.
			String projectManagerURL = projectManagerURLs.iterator().next();
			// send data to servlet
			String servletResponse = ConnectorUtils.runDataConnectorServlet(projectManagerURL, messageTO, PMConnectorCommandsEnum.SEND_GLOBAL_MESSAGE);

			// parse response
			ResponseUtilTo responseTO = ConnectorUtils.parseSimpleServletResponse(servletResponse);

			// set the result
			result = responseTO.isSuccess();
		}
		catch (PMConnectorException e) {
			logger.error(ExceptionUtil.getStackTrace(e));
		}

		return result;
	}

	@Override
	protected boolean xtmPortalRemovePMClients() {
		boolean result = true;

		try {
			String client = this.additionalParameters.get(AdministrationConstants.CLIENT);

			SystemVariableTO clientTO = new SystemVariableTO("client", client);

			// Loops over the portal URLs instead of the project-manager ones and uses the portal
			// command enum, with the same client payload as removePMClients.
			for (String xtmPortalURL : this.xtmPortalURLs) {

				// send data to servlet
				String servletResponse = ConnectorUtils.runDataConnectorServlet(xtmPortalURL, clientTO, XTMPortalConnectorCommandsEnum.REMOVE_PMCLIENT);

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
