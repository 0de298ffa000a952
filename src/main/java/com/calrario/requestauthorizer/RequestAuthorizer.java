package com.calrario.requestauthorizer;

import javax.jws.WebService;

/**
 * The request authorizer web service: keeps a JSON text under a new request id and hands it back
 * for that id.
 */
@WebService
public interface RequestAuthorizer {

	/**
	 * @return the new request id the text is kept under
	 */
	String store(String attributes);

	/**
	 * @return the text kept under the request id, or null when there is none
	 */
	String checkRequest(String requestId);
}
