/*
 * Builds ITermmanagerWebServiceMethods objects for callers. Each overload constructs a new
 * TermmanagerWebServiceMethods from its own arguments and hands it to AbstractProxy.newInstance
 * together with TermmanagerWsMethodsProxy.class. It then casts the result to the interface, so
 * callers work through the proxy instead of the concrete class. The overloads differ only in which
 * constructor they reach.
 */
package com.calrario.webservices.mediators.terminology;

import com.calrario.proxy.AbstractProxy;
import com.calrario.proxy.terminology.TermmanagerWsMethodsProxy;
import com.calrario.term.serial.api.TermLoginAPI;
import com.calrario.webservices.mediators.WebServiceMethodConfigOption;
import com.calrario.webservices.mediators.terminology.TermmanagerWebServiceMethods.ServiceTypeEnum;

import javax.servlet.http.HttpSession;

/**
 * This is a Factory class for the ITermmanagerWebServiceMethods Interface
 */
public class TermmanagerWebserviceMethodsFactory {

	/**
	 * Unlike the other overloads, this one takes neither a login object nor a URL, and it alone
	 * also declares TermUrlNotFoundException.
	 */
	public static ITermmanagerWebServiceMethods createInstance(ServiceTypeEnum serviceType,HttpSession session)
			throws InstantiationException, IllegalAccessException, TermUrlNotFoundException {
		return (ITermmanagerWebServiceMethods) AbstractProxy.newInstance(new TermmanagerWebServiceMethods(serviceType,session),
				TermmanagerWsMethodsProxy.class);
	}
	
	
	
	/**
	 * Passes the login object, session, URL and options straight to the five-argument constructor.
	 */
	public static ITermmanagerWebServiceMethods createInstance(ServiceTypeEnum serviceType,TermLoginAPI termLoginAPI,HttpSession session, String url,WebServiceMethodConfigOption options)
			throws InstantiationException, IllegalAccessException{
		return (ITermmanagerWebServiceMethods) AbstractProxy.newInstance(new TermmanagerWebServiceMethods(serviceType,termLoginAPI, session, url,options),
				TermmanagerWsMethodsProxy.class);
	}
	
	
	/**
	 * Same as the overload above but without an HttpSession.
	 */
	public static ITermmanagerWebServiceMethods createInstance(ServiceTypeEnum serviceType,TermLoginAPI termLoginAPI, String url,WebServiceMethodConfigOption options)
			throws InstantiationException, IllegalAccessException{
		return (ITermmanagerWebServiceMethods) AbstractProxy.newInstance(new TermmanagerWebServiceMethods(serviceType,termLoginAPI, url,options),
				TermmanagerWsMethodsProxy.class);
	}
}
