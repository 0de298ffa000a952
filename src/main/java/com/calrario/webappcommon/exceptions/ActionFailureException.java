package com.calrario.webappcommon.exceptions;

/**
 * This exception is thrown when action fails.
 * 
 */
public class ActionFailureException extends Exception {
    /**
     * Checked exception, so callers must catch or declare it; it only wraps a message and an
     * optional cause.
     */
    private static final long serialVersionUID = -8106597656139705983L;

    /**
     * See {@link Exception#Exception(String)}
     */
    public ActionFailureException(String msg) {
        super(msg);
    }

    /**
     * See {@link Exception#Exception(String, Throwable)}
     */
    public ActionFailureException(String msg, Throwable t) {
        super(msg, t);
    }

    /**
     * See {@link Exception#Exception(Throwable)}
     */
    public ActionFailureException(Throwable t) {
        super(t);
    }

}
