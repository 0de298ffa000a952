package com.calrario.webappcommon.exceptions;

/**
 * This exception indicates that an unexpected state has been encountered when something
 * should be in correct previous state.
 * 
 */
public class InconsistentStateException extends Exception {
    /**
     * Checked exception with message and optional cause; it adds no fields, so serialized form
     * depends only on the superclass.
     */
    private static final long serialVersionUID = -8106597656139705983L;

    /**
     * See {@link Exception#Exception(String)}
     */
    public InconsistentStateException(String msg) {
        super(msg);
    }

    /**
     * See {@link Exception#Exception(String, Throwable)}
     */
    public InconsistentStateException(String msg, Throwable t) {
        super(msg, t);
    }

    /**
     * See {@link Exception#Exception(Throwable)}
     */
    public InconsistentStateException(Throwable t) {
        super(t);
    }

}
