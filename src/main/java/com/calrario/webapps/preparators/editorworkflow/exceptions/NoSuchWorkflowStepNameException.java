/*
 * Checked exception that can carry a message, a cause, or both; callers must catch or declare it
 * because it extends Exception rather than RuntimeException.
 */
package com.calrario.webapps.preparators.editorworkflow.exceptions;

public class NoSuchWorkflowStepNameException extends Exception {

    private static final long serialVersionUID = -8106597656139705983L;
    
    public NoSuchWorkflowStepNameException(String msg) {
        super(msg);
    }

    public NoSuchWorkflowStepNameException(String msg, Throwable cause) {
        super(msg, cause);
    }

    public NoSuchWorkflowStepNameException(Throwable cause) {
        super(cause);
    }
}
