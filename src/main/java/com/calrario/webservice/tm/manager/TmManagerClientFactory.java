package com.calrario.webservice.tm.manager;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.Service;
import javax.xml.ws.soap.SOAPBinding;

/**
 * Builds TM manager clients that keep their HTTP session, so the login holds for later calls.
 */
public class TmManagerClientFactory {

	/**
	 * @param connectionTimeout connect timeout in milliseconds; 0 or less leaves the default
	 */
	public static TMManager newClientInstance(String url, int connectionTimeout) throws MalformedURLException {
		String address = new URL(url).toString();
		QName portName = new QName(TMManager.NAMESPACE, "TMManagerPort");
		Service service = Service.create(new QName(TMManager.NAMESPACE, "TMManagerService"));
		service.addPort(portName, SOAPBinding.SOAP11HTTP_BINDING, address);
		TMManager port = service.getPort(portName, TMManager.class);
		Map<String, Object> context = ((BindingProvider) port).getRequestContext();
		context.put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, address);
		context.put(BindingProvider.SESSION_MAINTAIN_PROPERTY, Boolean.TRUE);
		if (connectionTimeout > 0) {
			context.put("com.sun.xml.ws.connect.timeout", connectionTimeout);
		}
		return port;
	}
}
