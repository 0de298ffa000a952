/*
 * Builds PMXchange service method objects and hands each one back wrapped by
 * AbstractProxy.newInstance with PMXchangeServiceMethodsProxy, so callers receive the interface
 * type rather than the concrete class. There is one overload per constructor of the concrete
 * class, and each one picks how the URL and session cache are used.
 */
package com.calrario.webservices.mediators.pmxchange;

import com.calrario.proxy.AbstractProxy;
import com.calrario.proxy.pmxchange.PMXchangeServiceMethodsProxy;

import javax.servlet.http.HttpSession;

public class PMXchangeServiceMethodsFactory {

	/**
	 * 
	 * @param session
	 * @return IPMXchangeServiceMethods
	 * @throws InstantiationException
	 * @throws IllegalAccessException
	 * @throws PMXchangeServiceUrlNotFoundException
	 */
	public static IPMXchangeServiceMethods createInstance(HttpSession session)
			throws InstantiationException, IllegalAccessException,
			PMXchangeServiceUrlNotFoundException {

		// Uses only the URL cached in the session; with none cached, the exception is thrown
		// before any proxy is created.
		return (IPMXchangeServiceMethods) AbstractProxy.newInstance(
				new PMXchangeServiceMethods(session),
				PMXchangeServiceMethodsProxy.class);

	}

	/**
	 * 
	 * @param session
	 * @param url
	 * @return IPMXchangeServiceMethods
	 * @throws InstantiationException
	 * @throws IllegalAccessException
	 */
	public static IPMXchangeServiceMethods createInstance(HttpSession session,
			String url) throws InstantiationException,
			IllegalAccessException {

		// Any session cache built for a different URL is dropped and replaced.
		return (IPMXchangeServiceMethods) AbstractProxy.newInstance(
				new PMXchangeServiceMethods(session, url),
				PMXchangeServiceMethodsProxy.class);

	}

    /**
     * @param url
     * @return IPMXchangeServiceMethods
     * @throws InstantiationException
     * @throws IllegalAccessException
     */
    public static IPMXchangeServiceMethods createInstance(String url) 
        throws InstantiationException, IllegalAccessException {
        // No session is involved, so each call locates a new handle and nothing is cached.
        return (IPMXchangeServiceMethods) AbstractProxy.newInstance(
                new PMXchangeServiceMethods(url),
                PMXchangeServiceMethodsProxy.class);       
    }

}
