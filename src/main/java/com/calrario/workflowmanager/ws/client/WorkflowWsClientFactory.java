package com.calrario.workflowmanager.ws.client;

import com.calrario.workflowmanager.ws.IWorkflowManager;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.Service;
import javax.xml.ws.WebServiceException;

/**
 * Builds workflow manager web service clients from the WSDL the service publishes.
 */
public class WorkflowWsClientFactory {

	private static final QName SERVICE = new QName(IWorkflowManager.NAMESPACE, "WorkflowManagerService");

	/**
	 * A client port calling the service at the given URL; throws WebServiceException when the
	 * service's WSDL cannot be read.
	 */
	public static IWorkflowManager obtainWorkflowManager(String url) {
		Service service;
		try {
			// The WSDL is read from url with "?wsdl" appended, so url must not already carry a
			// query part.
			service = Service.create(new URL(url + "?wsdl"), SERVICE);
		} catch (MalformedURLException e) {
			// Wraps the checked exception so callers get the same WebServiceException type as when
			// the WSDL cannot be read.
			throw new WebServiceException(e);
		}
		IWorkflowManager port = service.getPort(IWorkflowManager.class);
		((BindingProvider) port).getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, url);
		return port;
	}
}
