package com.calrario.webappcommon.exceptions;

/**
 * This exception is thrown when parameter is incorrect.
 * 
 */
public class IncorrectParameterException extends Exception {
    /**
     * Checked exception carrying only a message and an optional cause; it is not a runtime
     * exception.
     */
    private static final long serialVersionUID = -8106597656139705983L;

    /**
     * See {@link Exception#Exception(String)}
     */
    public IncorrectParameterException(String msg) {
        super(msg);
    }

    /**
     * See {@link Exception#Exception(String, Throwable)}
     */
    public IncorrectParameterException(String msg, Throwable t) {
        super(msg, t);
    }

    /**
     * See {@link Exception#Exception(Throwable)}
     */
    public IncorrectParameterException(Throwable t) {
        super(t);
    }

}
