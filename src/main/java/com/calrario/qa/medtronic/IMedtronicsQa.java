package com.calrario.qa.medtronic;

import com.calrario.qa.medtronic.json.request.MedtronicsQaJsonRequest;
import com.calrario.qa.medtronic.json.response.MedtronicsQaJsonResponse;

/**
 * Medtronic's QA check of one translation unit.
 */
public interface IMedtronicsQa {

	/**
	 * Checks the single unit described by the request and returns the service's reply.
	 */
	MedtronicsQaJsonResponse performQa(MedtronicsQaJsonRequest request);
}
