/*
 * Builds ITmManagerWebserviceMethods objects. Each overload constructs a
 * TmManagerWebserviceMethods from its arguments and passes it, with TmManagerWsMethodsProxy.class,
 * to AbstractProxy.newInstance, then casts the result to the interface.
 */
package com.calrario.webservices.mediators.tmmanager;

import com.calrario.proxy.AbstractProxy;
import com.calrario.proxy.tmmanager.TmManagerWsMethodsProxy;
import com.calrario.webservices.mediators.WebServiceMethodConfigOption;

import javax.servlet.http.HttpSession;

/**
 * This is a Factory class for the ITmManagerWebserviceMethods Interface
 */
public class TmManagerWebserviceMethodsFactory {

	/**
	 * Only this overload takes no URL, and only it declares TmUrlNotFoundException.
	 */
	public static ITmManagerWebserviceMethods createInstance(HttpSession session,WebServiceMethodConfigOption options)
			throws InstantiationException, IllegalAccessException, TmUrlNotFoundException {
		return (ITmManagerWebserviceMethods) AbstractProxy.newInstance(new TmManagerWebserviceMethods(session, options),
				TmManagerWsMethodsProxy.class);
	}
	
	
	public static ITmManagerWebserviceMethods createInstance(HttpSession session, String tmWebserviceUrl,WebServiceMethodConfigOption options)
			throws InstantiationException, IllegalAccessException{
		return (ITmManagerWebserviceMethods) AbstractProxy.newInstance(new TmManagerWebserviceMethods(session,tmWebserviceUrl,options),
				TmManagerWsMethodsProxy.class);
	}
	
	/**
	 * Variant without an HttpSession; the URL and options are passed straight through.
	 */
	public static ITmManagerWebserviceMethods createInstance(String tmWebserviceUrl,WebServiceMethodConfigOption options)
			throws InstantiationException, IllegalAccessException{
		return (ITmManagerWebserviceMethods) AbstractProxy.newInstance(new TmManagerWebserviceMethods(tmWebserviceUrl,options),
				TmManagerWsMethodsProxy.class);
	}
}
