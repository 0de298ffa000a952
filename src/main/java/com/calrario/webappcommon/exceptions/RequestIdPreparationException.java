package com.calrario.webappcommon.exceptions;

/**
 * This exception is thrown when preparation of a request id fails.
 * 
 */
public class RequestIdPreparationException extends Exception {
    /**
     * Checked exception for a failed request id preparation; it holds only a message and an
     * optional cause.
     */
    private static final long serialVersionUID = -8106597656139705983L;

    /**
     * See {@link Exception#Exception(String)}
     */
    public RequestIdPreparationException(String msg) {
        super(msg);
    }

    /**
     * See {@link Exception#Exception(String, Throwable)}
     */
    public RequestIdPreparationException(String msg, Throwable t) {
        super(msg, t);
    }

    /**
     * See {@link Exception#Exception(Throwable)}
     */
    public RequestIdPreparationException(Throwable t) {
        super(t);
    }

}
