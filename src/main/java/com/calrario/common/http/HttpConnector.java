package com.calrario.common.http;

import com.calrario.tm.api.dto.KantanMTConfig;

import java.io.IOException;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.params.HttpClientParams;

/**
 * Makes HTTP requests to a service whose settings it was built for; the URLs it is given are
 * complete. Bodies are read as UTF-8 when the server names no charset.
 */
public class HttpConnector {

	private final HttpClient httpClient;

	public HttpConnector(KantanMTConfig config) {
		HttpClientParams params = new HttpClientParams();
		// Used only when the response names no charset; a charset the server names wins.
		params.setContentCharset("UTF-8");
		httpClient = new HttpClient(params);
	}

	public XtmHttpResponse executeGetMethod(String url) throws IOException {
		GetMethod method = new GetMethod(url);
		try {
			httpClient.executeMethod(method);
			return new XtmHttpResponse(method.getResponseBodyAsString());
		} finally {
			// Returns the connection to the client even when reading the body fails.
			method.releaseConnection();
		}
	}
}
