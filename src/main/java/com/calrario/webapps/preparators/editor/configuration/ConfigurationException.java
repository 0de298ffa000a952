/*
 * Checked exception for configuration failures, built from a message or a wrapped cause.
 */
package com.calrario.webapps.preparators.editor.configuration;

public class ConfigurationException extends Exception {
    public ConfigurationException(String msg) {
        super(msg);
    }

    public ConfigurationException(Throwable err) {
        super(err);
    }
}
