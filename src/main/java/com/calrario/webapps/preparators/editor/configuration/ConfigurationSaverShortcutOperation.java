package com.calrario.webapps.preparators.editor.configuration;

/**
 * The types of shortcut operations acceptable for configuration saver.
 *
 */
public enum ConfigurationSaverShortcutOperation {

    /** Add shortcut. */
    ADD,

    /** Remove shortcut. */
    REMOVE;

}
