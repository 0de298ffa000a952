/*
 * Checked exception that can carry a message, a cause, or both; callers must catch or declare it
 * because it extends Exception rather than RuntimeException.
 */
package com.calrario.webapps.preparators.editorworkflow.exceptions;

public class NoGangsAvailableException extends Exception {

    private static final long serialVersionUID = -8106597656139705983L;
    
    public NoGangsAvailableException(String msg) {
        super(msg);
    }

    public NoGangsAvailableException(String msg, Throwable cause) {
        super(msg, cause);
    }

    public NoGangsAvailableException(Throwable cause) {
        super(cause);
    }
}
