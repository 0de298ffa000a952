package com.calrario.qa.medtronic;

import com.calrario.qa.medtronic.json.request.MedtronicsQaJsonRequest;
import com.calrario.qa.medtronic.json.response.MedtronicsQaJsonResponse;

/**
 * Used when no Medtronic QA service is configured: checks nothing and answers with an empty reply.
 */
public class DummyMedtronicsQa implements IMedtronicsQa {

	@Override
	public MedtronicsQaJsonResponse performQa(MedtronicsQaJsonRequest request) {
		// Returns a new empty reply each time and never null.
		return new MedtronicsQaJsonResponse();
	}
}
