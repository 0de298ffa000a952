package com.calrario.webapps.preparators.editor;

/**
 * A customer whose terminology the editor uses.
 */
public class TerminologyCustomer {
}
