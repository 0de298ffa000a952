/*
 * Picks the terminology service implementation for a caller. A registry flag, read from the public
 * context, chooses between the no-op simple implementation and the full webservice client, which
 * is built from the service type, login, session, URL and timeout.
 */
package com.calrario.webservices.mediators.terminology;

import com.calrario.common.cfg.IRegistryContext;
import com.calrario.term.serial.api.TermLoginAPI;
import com.calrario.webservices.mediators.WebServiceMethodConfigOption;
import com.calrario.xtmcommon.registry.BaseXTMRegistry;

import javax.servlet.http.HttpSession;

/**
 * Factory creation for termmanager webservice.
 *
 */
public class TermManagerServiceFactory {
	public static ITermmanagerWebServiceMethods getService(TermmanagerWebServiceMethods.ServiceTypeEnum serviceType, TermLoginAPI termLoginAPI, HttpSession session, String termWebserviceURL, int timeout) {
		ITermmanagerWebServiceMethods iTermmanagerWebServiceMethods = null;
		boolean simpleService = false;
		try {
			IRegistryContext context = BaseXTMRegistry.getPublicContext();
			simpleService = context.getBoolean("webervice/use-simple-term");
		} catch(Exception e) {
			// Any exception while reading the flag leaves it false, so failures fall back to the
			// full webservice client.
			simpleService = false;
		}
		if(simpleService) {
			// Only the login is passed on in this branch; serviceType, session, URL and timeout
			// are ignored.
			iTermmanagerWebServiceMethods = new TermmanagerSimpleServiceMethods(termLoginAPI);
		} else {
			iTermmanagerWebServiceMethods = new TermmanagerWebServiceMethods(serviceType, termLoginAPI, session, termWebserviceURL, new WebServiceMethodConfigOption(timeout));
		}
		return iTermmanagerWebServiceMethods;
	}
}
