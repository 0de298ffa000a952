package com.calrario.webappcommon.exceptions;

/**
 * This exception is thrown when there is incompatibility issues regarding browser.
 * 
 */
public class IncompatibleBrowserException extends Exception {
    /**
     * Checked exception carrying a message and optional cause; the serial version value is the
     * same as in the sibling exception classes.
     */
    private static final long serialVersionUID = -8106597656139705983L;

    /**
     * See {@link Exception#Exception(String)}
     */
    public IncompatibleBrowserException(String msg) {
        super(msg);
    }

    /**
     * See {@link Exception#Exception(String, Throwable)}
     */
    public IncompatibleBrowserException(String msg, Throwable t) {
        super(msg, t);
    }

    /**
     * See {@link Exception#Exception(Throwable)}
     */
    public IncompatibleBrowserException(Throwable t) {
        super(t);
    }
}
