package com.calrario.qa.medtronic.json.response;

/**
 * Reply of the Medtronic QA service to one request.
 */
public class MedtronicsQaJsonResponse {
}
