/*
 * Checked exception for the analysis code, offering the usual constructors for a message, a cause,
 * or both.
 */
package com.calrario.webappcommon.analysis.exceptions;

public class NoParametersException extends Exception {

    private static final long serialVersionUID = 1L;

    public NoParametersException(String msg) {
        super(msg);
    }

    public NoParametersException(String msg, Throwable cause) {
        super(msg, cause);
    }

    public NoParametersException(Throwable cause) {
        super(cause);
    }

}
