/*
 * Session attribute keys under which the authorizer URL and the proxy object are cached.
 */
package com.calrario.webservices.mediators.reqauthorizer;

public class ReqAuthorizerCommon {
	public final static String REQUEST_AUTHORIZER_WEBSERVICE_URL = "request-authorizer-webservice-url";
	public final static String REQUEST_AUTHORIZER_OBJECT = "request-authorizer-object";
}
