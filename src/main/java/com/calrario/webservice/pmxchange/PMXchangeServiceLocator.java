package com.calrario.webservice.pmxchange;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.Service;
import javax.xml.ws.WebServiceException;

/**
 * Builds a JAX-WS client port of the PM exchange web service for a given address, from the WSDL published there.
 */
public class PMXchangeServiceLocator {

	private static final String NAMESPACE = "http://pmxchange.webservice.calrario.com/";
	private static final QName PORT = new QName(NAMESPACE, "PMXchangeServicePort");

	public static IPMXchangeService getXTMXchangeService(String url) {
		Service service;
		try {
			// The WSDL is read from url plus "?wsdl", so url must be the bare endpoint with no
			// query string.
			service = Service.create(new URL(url + "?wsdl"), new QName(NAMESPACE, "PMXchangeService"));
		} catch (MalformedURLException e) {
			// Rethrown unchecked, so callers see a WebServiceException instead of a
			// MalformedURLException.
			throw new WebServiceException(e);
		}
		IPMXchangeService port = service.getPort(PORT, IPMXchangeService.class);
		((BindingProvider) port).getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, url);
		return port;
	}
}
