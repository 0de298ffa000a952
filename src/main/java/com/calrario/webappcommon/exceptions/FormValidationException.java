package com.calrario.webappcommon.exceptions;

/**
 * Thrown when the data of a form or request fails validation.
 */
public class FormValidationException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * See {@link Exception#Exception(String)}
     */
    public FormValidationException(String msg) {
        // The message is the only detail carried, so it should name the value that failed.
        super(msg);
    }
}
