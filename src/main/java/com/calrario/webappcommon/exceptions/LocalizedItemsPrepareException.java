package com.calrario.webappcommon.exceptions;

/**
 * This exception is thrown when preparation of localized items were not possible.
 * 
 */
public class LocalizedItemsPrepareException extends Exception {
    /**
     * Checked exception for failed localized item preparation; it holds only a message and an
     * optional cause.
     */
    private static final long serialVersionUID = -8106597656139705983L;

    /**
     * See {@link Exception#Exception(String)}
     */
    public LocalizedItemsPrepareException(String msg) {
        super(msg);
    }

    /**
     * See {@link Exception#Exception(String, Throwable)}
     */
    public LocalizedItemsPrepareException(String msg, Throwable t) {
        super(msg, t);
    }

    /**
     * See {@link Exception#Exception(Throwable)}
     */
    public LocalizedItemsPrepareException(Throwable t) {
        super(t);
    }

}
