package com.calrario.common.http;

/**
 * What a server answered to one request made through {@link HttpConnector}.
 */
public class XtmHttpResponse {

	private final String responseBody;

	public XtmHttpResponse(String responseBody) {
		// Holds the body already read, so it stays usable after the connection is released.
		this.responseBody = responseBody;
	}

	public String getResponseBodyAsString() {
		return responseBody;
	}
}
