/*
 * Reads the service description from the address plus a wsdl query, then sets the port's endpoint
 * to that bare address, so calls go to it whatever endpoint the description lists.
 */
package com.calrario.requestauthorizer;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.Service;
import javax.xml.ws.WebServiceException;

/**
 * Builds a JAX-WS client port of the request authorizer for a given address, from the WSDL published there.
 */
public class RequestAuthorizerClientFactory {

	private static final String NAMESPACE = "http://requestauthorizer.calrario.com/";
	/**
	 * Service and port names must match those published in the WSDL.
	 */
	private static final QName PORT = new QName(NAMESPACE, "RequestAuthorizerPort");

	public static RequestAuthorizer getInstance(String url) {
		Service service;
		try {
			service = Service.create(new URL(url + "?wsdl"), new QName(NAMESPACE, "RequestAuthorizerService"));
		} catch (MalformedURLException e) {
			// A malformed address is rethrown unchecked, so callers need not catch
			// MalformedURLException.
			throw new WebServiceException(e);
		}
		RequestAuthorizer port = service.getPort(PORT, RequestAuthorizer.class);
		((BindingProvider) port).getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, url);
		return port;
	}
}
