package com.calrario.statistics.webservice;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.Service;
import javax.xml.ws.WebServiceException;

/**
 * Builds a JAX-WS client port of the statistics web service for a given address, from the WSDL published there.
 */
public class StatisticsClientFactory {

	private static final String NAMESPACE = "http://webservice.statistics.calrario.com/";
	private static final QName PORT = new QName(NAMESPACE, "StatisticsPort");

	public static Statistics getInstance(String url) {
		Service service;
		try {
			// The WSDL is fetched from the address during this call, so the service must be
			// reachable then.
			service = Service.create(new URL(url + "?wsdl"), new QName(NAMESPACE, "StatisticsService"));
		} catch (MalformedURLException e) {
			// Wrapped in the unchecked JAX-WS exception, so callers handle a single exception
			// type.
			throw new WebServiceException(e);
		}
		Statistics port = service.getPort(PORT, Statistics.class);
		((BindingProvider) port).getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, url);
		return port;
	}
}
