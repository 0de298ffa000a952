/*
 * Holds string keys shared across the common web application; the class cannot be instantiated.
 */
package com.calrario.webappcommon;

/**
 * Constants for common web application
 */
public final class Constants {
    
    public static final String REQUEST_ID = "request_id";
    
    public static final String QA_TESTS = "qaTestsSettings";

    private Constants() {
    }
    
}
