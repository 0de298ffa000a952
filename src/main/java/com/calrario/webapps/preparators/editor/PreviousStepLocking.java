package com.calrario.webapps.preparators.editor;

/**
 * Type of document locking based on status of previous document in
 * chain. Values meaning:
 * <ol>
 * <li><tt>NONE</tt> - previous doc status doesn't influence lock on
 * current document
 * <li><tt>INFO</tt> - only info message about lock is shown
 * <li><tt>FULL</tt> - previous doc status protect current document
 * from unnecessary changes
 * </ol>
 */
public enum PreviousStepLocking {
    /**
     * Order matters wherever ordinal values are stored or compared, so add new values at the end.
     */
    NONE,
    INFO,
    FULL
}
