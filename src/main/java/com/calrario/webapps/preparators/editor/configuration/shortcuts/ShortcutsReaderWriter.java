package com.calrario.webapps.preparators.editor.configuration.shortcuts;

import com.calrario.webapps.preparators.editor.configuration.ConfigurationParserException;
import com.calrario.webapps.preparators.editor.configuration.ConfigurationSaver;

/**
 * Both reads add parsed shortcuts into the ConfigurationSaver; the write saves its shortcuts to
 * the configured file path.
 */
public interface ShortcutsReaderWriter {

	/**
	 * Reads shortcuts configuration settings file
	 */
	public void readShortcutsSettingsFile(ConfigurationSaver configurationSaver) throws ConfigurationParserException;
	
	/**
	 * Writes shortcuts configuration settings file.
	 */
	public void writeShortcutsSettingsFile(ConfigurationSaver configurationSaver) throws ConfigurationParserException;
	
	/**
	 * Reads shortcuts configuration settings from xml file.
	 * @param defaultShortcutFilePath - file containing shortcuts settings.
	 */
	public void readDefaultShortcutsSettingsFile(ConfigurationSaver configurationSaver, String defaultShortcutFilePath) 
								throws ConfigurationParserException;
}
