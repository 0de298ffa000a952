package com.calrario.webservices.mediators.xchange;

import com.calrario.proxy.AbstractProxy;
import com.calrario.proxy.xchange.XCProjectWebServiceMethodsProxy;
import com.calrario.webservices.mediators.WebServiceMethodConfigOption;

import javax.servlet.http.HttpSession;

/**
 * Creates proxied xchange project web service methods
 */
public class XCProjectWebServiceMethodsFactory {

    /**
     * Returns an instance using the web service url stored in the session.
     * @param session
     * @return
     * @throws InstantiationException 
     * @throws IllegalAccessException 
     * @throws XchangeUrlNotFoundException 
     */
	public static IXCProjectWebServiceMethods createInstance(final HttpSession session) 
		throws InstantiationException, IllegalAccessException, XchangeUrlNotFoundException {
		
    	// The instance is wrapped in a proxy, so callers get the interface only; the options are
    	// built with 0.
    	return (IXCProjectWebServiceMethods) AbstractProxy.newInstance(
		new XCProjectWebServiceMethods(session, new WebServiceMethodConfigOption(0)), 
			XCProjectWebServiceMethodsProxy.class);
	}

    /**
     * 
     * @param session
     * @param xchangeUrl
     * @return
     * @throws InstantiationException 
     * @throws IllegalAccessException 
     */
	public static IXCProjectWebServiceMethods createInstance(final HttpSession session, final String xchangeUrl) 
		throws InstantiationException, IllegalAccessException {
		
    	// Passing the url lets the constructor drop a session client cached for another url.
    	return (IXCProjectWebServiceMethods) AbstractProxy.newInstance(
		new XCProjectWebServiceMethods(session, xchangeUrl, new WebServiceMethodConfigOption(0)), 
			XCProjectWebServiceMethodsProxy.class);
	}

    /**
     * 
     * @param xchangeUrl
     * @return
     * @throws InstantiationException 
     * @throws IllegalAccessException 
     */
	public static IXCProjectWebServiceMethods createInstance(final String xchangeUrl) 
		throws InstantiationException, IllegalAccessException {
		
    	// Without a session the client is not cached and is rebuilt for each instance.
    	return (IXCProjectWebServiceMethods) AbstractProxy.newInstance(
		new XCProjectWebServiceMethods(xchangeUrl, new WebServiceMethodConfigOption(0)), 
			XCProjectWebServiceMethodsProxy.class);
	}

}
