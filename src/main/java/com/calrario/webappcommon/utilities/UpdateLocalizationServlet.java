/*
 * Servlet that reloads the Localization instance when the login and password request parameters
 * equal the class constants, and writes a status message to the output in every case.
 */
package com.calrario.webappcommon.utilities;

import com.calrario.common.XTMLogger;
import com.calrario.common.process.ProcessorException;
import com.calrario.l10n.Localization;
import com.calrario.webappcommon.utilities.response.ServletResponseUtils;
import com.calrario.webappcommon.utilities.struts2generals.GeneralServlet;

import java.text.MessageFormat;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class UpdateLocalizationServlet extends GeneralServlet {

	private final static String SECRET_LOGIN = "<login>";
	private final static String SECRET_PASSWORD = "<password>";
	
	private static XTMLogger logger = new XTMLogger(UpdateLocalizationServlet.class);

	@Override
	public void realExecute(HttpServletRequest request, HttpServletResponse response) {

		String message = null;
		try {
			String login = request.getParameter("login");
			String password = request.getParameter("password");
			
			// Both values must match; a missing parameter is null and fails the equals check.
			if (SECRET_LOGIN.equals(login) && SECRET_PASSWORD.equals(password)) {
				Localization.getReloadedInstance();
				message = MessageFormat.format("last reloaded at: {0,time}", new Date());
			} else {
				message = "Invalid login or password";
			}
		} catch (ProcessorException e) {
			// After logging, the exception text becomes the response message.
			logger.error("Couldn't reload localization", e);
			message = e.getMessage();
		} finally {
			// The finally block runs on success, rejection and ProcessorException alike, so each
			// outcome passes through prepareErrorResponse before being appended.
			message = ServletResponseUtils.prepareErrorResponse(message).toString();
			getOutputString(request).append(message);
		}

	}

	@Override
	public boolean isSessionExpired(HttpServletRequest request) {
		return false;
	}

    @Override
    protected boolean isCSRFProtectionDisabled() {
        return true;
    }
}
