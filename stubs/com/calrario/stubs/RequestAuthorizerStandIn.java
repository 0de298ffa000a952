// Stands in for the family's request authorizer web service (not served by any registry):
// keeps each stored text in memory under a new request id.
package com.calrario.stubs;

import com.calrario.requestauthorizer.RequestAuthorizer;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.jws.WebService;
import javax.xml.ws.Endpoint;

/**
 * In-memory request authorizer.
 */
@WebService(endpointInterface = "com.calrario.requestauthorizer.RequestAuthorizer", targetNamespace = "http://requestauthorizer.calrario.com/",
		serviceName = "RequestAuthorizerService", portName = "RequestAuthorizerPort")
public class RequestAuthorizerStandIn implements RequestAuthorizer {

	private final Map<String, String> requests = new ConcurrentHashMap<>();

	public static Endpoint publish(String url) {
		return Endpoint.publish(url, new RequestAuthorizerStandIn());
	}

	@Override
	public String store(String attributes) {
		String requestId = UUID.randomUUID().toString();
		requests.put(requestId, attributes);
		return requestId;
	}

	@Override
	public String checkRequest(String requestId) {
		return requestId == null ? null : requests.get(requestId);
	}
}
