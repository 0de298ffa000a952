package com.calrario.webservice.terminology.client;

import com.calrario.webservice.terminology.ITerminologyService;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.Service;
import javax.xml.ws.WebServiceException;

/**
 * Builds a JAX-WS client of the terminology web service at a given address, from the WSDL the service publishes there.
 */
public class TerminologyWebserviceLocator {
	public static final String SERVICE_NAME = "TerminologyService";
	public static final String PORT_NAME = "TerminologyPort";

	/**
	 * @param url endpoint address
	 * @param timeout connect and receive timeout in milliseconds; 0 or less keeps the defaults
	 */
	public ITerminologyService getTerminologyService(String url, int timeout) {
		URL wsdl;
		try {
			// Service.create reads the WSDL from url plus "?wsdl" while the port is built, so the
			// service must be reachable now, not only at the first call.
			wsdl = new URL(url + "?wsdl");
		} catch (MalformedURLException e) {
			// Rethrown unchecked, with the bad address in the message.
			throw new WebServiceException("Invalid terminology web service address " + url, e);
		}
		Service service = Service.create(wsdl, new QName(ITerminologyService.NAMESPACE, SERVICE_NAME));
		ITerminologyService port = service.getPort(new QName(ITerminologyService.NAMESPACE, PORT_NAME), ITerminologyService.class);
		Map<String, Object> context = ((BindingProvider) port).getRequestContext();
		// Sends calls to url even when the WSDL names another address.
		context.put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, url);
		if (timeout > 0) {
			// Property names of the JAX-WS reference implementation. For example, a timeout of
			// 30000 waits up to 30 seconds to connect and up to 30 seconds for the reply.
			context.put("com.sun.xml.ws.connect.timeout", timeout);
			context.put("com.sun.xml.ws.request.timeout", timeout);
		}
		return port;
	}
}
