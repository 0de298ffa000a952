package com.calrario.webservices.mediators.xchange;

/**
 * Thrown when the xchange web service url cannot be found
 */
public class XchangeUrlNotFoundException extends Exception  {

    /**
     * Checked exception, so callers that build from the session have to handle the missing url.
     */
    public XchangeUrlNotFoundException(final String message) {
        super(message);
    }
}
