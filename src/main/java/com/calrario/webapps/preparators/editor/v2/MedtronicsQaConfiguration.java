package com.calrario.webapps.preparators.editor.v2;

/**
 * Configuration of the Medtronics QA service for the editor.
 */
public class MedtronicsQaConfiguration {
}
