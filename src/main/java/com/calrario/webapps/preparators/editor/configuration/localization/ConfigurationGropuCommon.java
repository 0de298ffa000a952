/*
 * String constants for configuration code: a message group name, message keys for failures to
 * read, write or create the configuration and shortcuts files, and an xml token.
 */
package com.calrario.webapps.preparators.editor.configuration.localization;

public interface ConfigurationGropuCommon {
	
	public static final String CONFIGURATION_GROUP = "CONFIGURATION";
	
	public static final String CANNOT_WRITE_CONFIGURATION_FILE = "CANNOT_WRITE_CONFIGURATION_FILE";
	public static final String CANNOT_READ_CONFIGURATION_FILE = "CANNOT_READ_CONFIGURATION_FILE";
	public static final String CANNOT_READ_SHORTCUTS_FILE = "CANNOT_READ_SHORTCUTS_FILE";
	public static final String CANNOT_CREATE_CONFIGURATION_FILE = "CANNOT_CREATE_CONFIGURATION_FILE";
	public static final String CANNOT_CREATE_SHORTCUTS_FILE = "CANNOT_CREATE_SHORTCUTS_FILE";
	
	public static final String XML = "xml";
}
