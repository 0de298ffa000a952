package com.calrario.webservice.xchange;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.Service;
import javax.xml.ws.WebServiceException;

/**
 * Builds a JAX-WS client port of the exchange project web service for a given address, from the WSDL published there.
 */
public class XCProjectWebServiceLocator {

	/**
	 * Must equal the namespace JAX-WS derives from the interface's package, or the port lookup
	 * fails.
	 */
	private static final String NAMESPACE = "http://xchange.webservice.calrario.com/";
	private static final QName PORT = new QName(NAMESPACE, "XCProjectWebServicePort");

	public static IXCProjectWebService getXCProjectWebService(String url) {
		Service service;
		try {
			service = Service.create(new URL(url + "?wsdl"), new QName(NAMESPACE, "XCProjectWebService"));
		} catch (MalformedURLException e) {
			// Rethrown as the unchecked type Service.create itself throws when the WSDL cannot be
			// read.
			throw new WebServiceException(e);
		}
		// Each call builds a new Service and fetches the WSDL again; no port is cached.
		IXCProjectWebService port = service.getPort(PORT, IXCProjectWebService.class);
		((BindingProvider) port).getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, url);
		return port;
	}
}
