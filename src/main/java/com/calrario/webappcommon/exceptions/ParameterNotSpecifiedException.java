package com.calrario.webappcommon.exceptions;

/**
 * This exception is thrown for some unspecified parameter.
 * 
 */
public class ParameterNotSpecifiedException extends Exception {
    /**
     * Checked exception carrying only a message and an optional cause; callers must catch or
     * declare it.
     */
    private static final long serialVersionUID = -8106597656139705983L;

    /**
     * See {@link Exception#Exception(String)}
     */
    public ParameterNotSpecifiedException(String msg) {
        super(msg);
    }

    /**
     * See {@link Exception#Exception(String, Throwable)}
     */
    public ParameterNotSpecifiedException(String msg, Throwable t) {
        super(msg, t);
    }

    /**
     * See {@link Exception#Exception(Throwable)}
     */
    public ParameterNotSpecifiedException(Throwable t) {
        super(t);
    }

}
