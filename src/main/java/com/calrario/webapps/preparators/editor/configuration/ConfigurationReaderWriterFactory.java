package com.calrario.webapps.preparators.editor.configuration;

public class ConfigurationReaderWriterFactory implements ConfigurationCommon {

    /**
     * Get The right {@link ConfigurationReaderWriter} to read the requested configuration file.
     * @param documentReadType : code for the read type, like "XML_STAX"
     * @return the matching reader/writer, or null if the read type is unknown
     */
    public static ConfigurationReaderWriter getInstance(String documentReadType) {
        // Stays null unless the type matches, so callers must check for null.
        ConfigurationReaderWriter confRead = null;
        // The match is exact and case sensitive, and a null type returns null.
        if ("XML_STAX".equals(documentReadType)) {
            confRead = new ConfigurationStaxParser();
        }
        return confRead;
    }
}
