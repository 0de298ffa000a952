package com.calrario.common.exception;

/**
 * An exception reported to the web layer, kept in the exception lists of the general action classes.
 */
public class ExceptionTO {
}
