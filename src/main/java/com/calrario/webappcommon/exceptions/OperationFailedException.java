package com.calrario.webappcommon.exceptions;

/**
 * Thrown when another application answers that an operation failed.
 */
public class OperationFailedException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * See {@link Exception#Exception(String)}
     */
    public OperationFailedException(String msg) {
        // Carries only the message; no cause is kept.
        super(msg);
    }
}
