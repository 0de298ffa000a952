/*
 * Loads and saves the editor's user configuration as an XML file at the path held by the
 * ConfigurationSaver. The element-level work is delegated to ConfigurationStaxReaderProcessor and
 * ConfigurationStaxWriterProcessor. Reading hands a StAX reader over a file stream to the reader
 * processor, which fills the saver, and then asks the saver to fill in defaults. Writing wraps a
 * file output stream in a UTF-8 stream writer and lets the writer processor emit the whole
 * document. Encoding, StAX and I/O failures are logged and rethrown wrapped in
 * ConfigurationParserException.
 */
package com.calrario.webapps.preparators.editor.configuration;

import com.calrario.common.XTMLogger;
import com.calrario.common.stream.StreamUtils;
import com.calrario.common.xml.XMLOutputFactoryUtils;
import com.calrario.common.xml.XmlReaderFactory;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;

/**
 * The configuration StAX parser.
 *
 */
public class ConfigurationStaxParser implements ConfigurationReaderWriter {

    /**
     * One static logger is shared by every instance; each failure is logged here before it is
     * rethrown to the caller.
     */
    private static XTMLogger logger = new XTMLogger(ConfigurationStaxParser.class);

    @Override
    public void readConfigurationFile(ConfigurationSaver configurationSaver) throws ConfigurationParserException {
        try {
            @SuppressWarnings("resource")
            FileInputStream in = new FileInputStream(configurationSaver.getConfigurationFilePath());
            XMLStreamReader xmlReader = XmlReaderFactory.getXMLStreamReader(in);
            ConfigurationStaxReaderProcessor processor = new ConfigurationStaxReaderProcessor();
            // parseDocument closes the XMLStreamReader when it reaches the end of the document. A
            // StAX reader's close does not close the underlying input source, so the file stream
            // is closed separately below.
            processor.parseDocument(configurationSaver, xmlReader);
            // values missing from the configuration file are filled in with defaults
            configurationSaver.rewriteDefaultsIfRequired();
            in.close();
        } catch (UnsupportedEncodingException e) {
            logger.error("Unsupported encoding exception while parsing file.", e);
            throw new ConfigurationParserException("Unsupported encoding exception while parsing file.", e);
        } catch (XMLStreamException e) {
            logger.error("XMLStreamException.", e);
            throw new ConfigurationParserException("XMLStreamException.", e);
        } catch (IOException e) {
            logger.error("IOException.", e);
            throw new ConfigurationParserException("IOException.", e);
        }
    }

    @Override
    public void writeConfigurationFile(ConfigurationSaver configurationSaver) throws ConfigurationParserException {
        XMLStreamWriter xmlWriter = null;
        OutputStream out = null;
        try {
            // FileOutputStream replaces any existing file at this path, so the old content is lost
            // once writing starts.
            out = new FileOutputStream(configurationSaver.getConfigurationFilePath());
            XMLOutputFactory xmlFactory = XMLOutputFactoryUtils.newInstance();
            // The stream encoding is set to UTF-8, which matches the encoding that the writer
            // processor declares in the XML header.
            xmlWriter = xmlFactory.createXMLStreamWriter(new OutputStreamWriter(out, "UTF-8"));
            ConfigurationStaxWriterProcessor processor = new ConfigurationStaxWriterProcessor();
            processor.writeDocument(configurationSaver, xmlWriter);
            // The writer is flushed before the finally block closes it and the stream, so that
            // buffered XML reaches the file.
            StreamUtils.flush(xmlWriter);
        } catch (XMLStreamException e) {
            logger.error("XMLStreamException.", e);
            throw new ConfigurationParserException("XMLStreamException.", e);
        } catch (IOException e) {
            logger.error("IOException.", e);
            throw new ConfigurationParserException("IOException.", e);
        } finally {
            // The finally block runs whether writing succeeded or failed; either reference may
            // still be null if the failure came before it was assigned.
            StreamUtils.closeCloseable(xmlWriter);
            StreamUtils.closeCloseable(out);
        }
    }

}
