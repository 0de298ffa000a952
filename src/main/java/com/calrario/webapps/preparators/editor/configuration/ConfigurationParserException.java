/*
 * Checked exception raised when the configuration file fails to be read or written. Its constants
 * are fixed message texts, one per kind of underlying failure. The constructors take a message, a
 * cause, or both.
 */
package com.calrario.webapps.preparators.editor.configuration;

/**
 * Will be thrown to warn that an exception occurs during the parsing of the
 * configuration file (read or write).
 */
public class ConfigurationParserException extends Exception {

    /**
     * Callers can pass one of these texts as the message, so failures of the same kind produce the
     * same wording.
     */
    public static final String UNSUPPORTED_ENCODING_EXCEPTION = "Unsupported encoding exception while parsing file.";

    public static final String XML_STREAM_EXCEPTION = "XMLStreamException.";

    public static final String IO_EXCEPTION = "IOException.";

    public static final String PARSER_CONFIGURATION_EXCEPTION = "ParserConfigurationException.";

    public static final String PARSER_EXCEPTION = "ParserException.";

    public static final String HANDLER_CREATION_EXCEPTION = "HandlerCreationException.";

    public static final String SAX_EXCEPTION = "SaxException.";

    public ConfigurationParserException(String msg) {
        super(msg);
    }

    public ConfigurationParserException(Throwable err) {
        super(err);
    }

    /**
     * Keeping both lets the caller see the chosen text and still reach the original error through
     * getCause.
     */
    public ConfigurationParserException(String msg, Throwable err) {
        super(msg, err);
    }

}
