package com.calrario.webapps.preparators.editor;

/**
 * A customer whose translation memory the editor uses.
 */
public class MemoryCustomer {
}
