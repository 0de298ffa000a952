package com.calrario.workflowmanager.ws.client;

import com.calrario.workflowmanager.ws.IWorkflowManager;

import javax.xml.namespace.QName;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.Service;
import javax.xml.ws.soap.SOAPBinding;

/**
 * Builds workflow manager web service clients.
 */
public class WorkflowWsClientFactory {

	private static final QName SERVICE = new QName(IWorkflowManager.NAMESPACE, "WorkflowManagerService");
	private static final QName PORT = new QName(IWorkflowManager.NAMESPACE, "WorkflowManagerPort");

	/**
	 * A client port calling the service at the given URL.
	 */
	public static IWorkflowManager obtainWorkflowManager(String url) {
		Service service = Service.create(SERVICE);
		service.addPort(PORT, SOAPBinding.SOAP11HTTP_BINDING, url);
		IWorkflowManager port = service.getPort(PORT, IWorkflowManager.class);
		((BindingProvider) port).getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, url);
		return port;
	}
}
