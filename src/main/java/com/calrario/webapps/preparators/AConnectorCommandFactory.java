/*
 * Base for factories that hand a connector command the request object stored earlier under the
 * request id parameter. prepareCommand reads that id and asks the request authorizer webservice,
 * at the registry link, for the stored object of the given class. Any non-null result is passed to
 * the command.
 */
package com.calrario.webapps.preparators;

import com.calrario.common.XTMLogger;
import com.calrario.common.exception.ExceptionUtil;
import com.calrario.webservices.mediators.reqauthorizer.IReqAuthorizerWebserviceMethods;
import com.calrario.webservices.mediators.reqauthorizer.ReqAuthorizerWebserviceMethods;
import com.calrario.xtmcommon.registry.BaseXTMRegistryHelpers;

import javax.servlet.http.HttpServletRequest;

public abstract class AConnectorCommandFactory {
	private static XTMLogger logger = new XTMLogger(AConnectorCommandFactory.class);

	protected static void prepareCommand(HttpServletRequest servletRequest,
			IConnectorCommand connectorCommand, Class requestObjectClass) throws ConnectorCommandException {
		// Without a command or a target class there is nothing to fill in, so the method returns
		// quietly.
		if (connectorCommand == null || requestObjectClass == null) {
			return;
		}
		try {
			Object requestObject = getInitialRequestParameter(
					requestObjectClass, servletRequest);
			if (requestObject != null) {
				connectorCommand.setInitialRequestParameter(requestObject);
			}

		} catch (Throwable e) {
			// Any failure is logged and rewrapped, including one thrown by
			// setInitialRequestParameter, so callers see a single checked type.
			logger.error(ExceptionUtil.getStackTrace(e));
			throw new ConnectorCommandException(e);
		}
	}
	
	private static Object getInitialRequestParameter(Class requestObjectClass,
			HttpServletRequest servletRequest) {
		Object requestObject = null;
		try {
			String requestId = servletRequest
					.getParameter(WebappPreparator.REQUEST_ID);
			String reqAuthorizerUrl = BaseXTMRegistryHelpers
					.getLinksContextHelper().getRequestAuthorizerWebserviceLink();
			IReqAuthorizerWebserviceMethods ra = new ReqAuthorizerWebserviceMethods(servletRequest.getSession(), reqAuthorizerUrl);
			requestObject = ra.getRequestAttributesObject(requestId,
					requestObjectClass);
		} catch (Exception e) {
			// Lookup errors are only logged and yield null, which prepareCommand then skips.
			logger.error(ExceptionUtil.getStackTrace(e));
		}
		return requestObject;
	}
}
