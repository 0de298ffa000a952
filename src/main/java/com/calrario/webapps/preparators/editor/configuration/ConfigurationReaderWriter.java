package com.calrario.webapps.preparators.editor.configuration;

/**
 * Interface to allow the reading and writing of the configuration file
 * 
 */
public interface ConfigurationReaderWriter {

    /**
     * Fixed name shared by every implementation, so changing it changes what readers and writers
     * look for.
     */
    public static final String USER_CONFIGURATION = "userconfiguration";

    /**
     * 
     * Read the configuration file
     * 
     * @param configurationSaver
     *            The configuration instance in which file is to be read.
     * @throws ConfigurationParserException
     *             When the parser fails to read the configuration file.
     */
    void readConfigurationFile(ConfigurationSaver configurationSaver)
	    throws ConfigurationParserException;

    /**
     * 
     * Write the configuration file
     * 
     * @param configurationSaver
     *            The configuration instance for which file is to be written.
     * @throws ConfigurationParserException
     *             When the parser fails to write the configuration file.
     */
    void writeConfigurationFile(ConfigurationSaver configurationSaver)
	    throws ConfigurationParserException;
}
