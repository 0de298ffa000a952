package com.calrario.webappcommon.utilities.struts2generals;

import com.calrario.common.XTMLogger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.IOUtils;

/**
 * This servlet is designed to read and log the Content Security Policy messages it receives.
 */
public class CspReportServlet extends GeneralServlet {

	/**
	 * All CSP reports are written through this logger at warning level.
	 */
	private static XTMLogger logger = new XTMLogger(CspReportServlet.class);

	/*
	 * (non-Javadoc)
	 * @see com.calrario.webappcommon.utilities.struts2generals.GeneralServlet#isSessionExpired(javax.servlet.http.
	 * HttpServletRequest)
	 */
	@Override
	public boolean isSessionExpired(HttpServletRequest request) {
		// Reports are sent by the browser without user context, so session expiry must never block
		// them.
		return false;
	}

	/**
	 * Logs the messages got from the CSP
	 */
	@Override
	public void realExecute(HttpServletRequest request, HttpServletResponse response) throws Exception {
		// The whole request body is logged as received, with no parsing and no size limit.
		String message = IOUtils.toString(request.getInputStream(), "UTF-8");

		logger.warn("----- CSP security policy issue: " + message);
	}

	/*
	 * (non-Javadoc)
	 * @see com.calrario.webappcommon.utilities.struts2generals.GeneralServlet#isCSRFProtectionDisabled()
	 */
	@Override
	protected boolean isCSRFProtectionDisabled() {
		// Browsers post CSP reports without any CSRF token, so the check is turned off for this
		// servlet.
		return true;
	}
}
