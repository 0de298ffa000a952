/*
 * A checked exception carrying a message, a cause or both; UnitProcessor.cleanUpTheUnit declares
 * it.
 */
package com.calrario.webservices.mediators.tmmanager.xmlStaxParsers;

public class NotClosingTagsException extends Exception {

    private static final long serialVersionUID = 1L;

    public NotClosingTagsException(String msg) {
        super(msg);
    }

    public NotClosingTagsException(String msg, Throwable cause) {
        super(msg, cause);
    }

    public NotClosingTagsException(Throwable cause) {
        super(cause);
    }
}
