package com.calrario.webservice.tm.manager;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.Service;

/**
 * Builds TM manager clients from the service's WSDL; each keeps its HTTP session, so a login
 * holds for the later calls of the same client.
 */
public class TmManagerClientFactory {

	/**
	 * @param connectionTimeout connect timeout in milliseconds; 0 or less leaves the default
	 * @throws javax.xml.ws.WebServiceException when the service's WSDL cannot be read
	 */
	public static TMManager newClientInstance(String url, int connectionTimeout) throws MalformedURLException {
		// The WSDL is fetched here, so an unreachable service fails at creation, not on the first
		// call.
		Service service = Service.create(new URL(url + "?wsdl"), new QName(TMManager.NAMESPACE, "TMManagerService"));
		TMManager port = service.getPort(new QName(TMManager.NAMESPACE, "TMManagerPort"), TMManager.class);
		Map<String, Object> context = ((BindingProvider) port).getRequestContext();
		// Calls go to the given address, not to whatever address the WSDL itself names.
		context.put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, url);
		context.put(BindingProvider.SESSION_MAINTAIN_PROPERTY, Boolean.TRUE);
		if (connectionTimeout > 0) {
			// Key read by the JAX-WS reference implementation; the value is in milliseconds.
			context.put("com.sun.xml.ws.connect.timeout", connectionTimeout);
		}
		return port;
	}
}
