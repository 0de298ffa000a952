/*
 * Reads and writes the shortcuts XML file through StAX. Each read opens a file stream, wraps it in
 * a stream reader and passes the reader with the ConfigurationSaver to a new
 * ShortcutsStaxReaderProcessor, which fills the saver's shortcut map. Writing opens the saver's
 * shortcuts path, wraps it in a UTF-8 writer and delegates to ShortcutsStaxWriterProcessor. XML
 * and I/O failures are logged and rethrown as ConfigurationParserException with the cause kept.
 */
package com.calrario.webapps.preparators.editor.configuration.shortcuts;

import com.calrario.common.XTMLogger;
import com.calrario.common.stream.StreamUtils;
import com.calrario.common.xml.XMLOutputFactoryUtils;
import com.calrario.common.xml.XmlReaderFactory;
import com.calrario.webapps.preparators.editor.configuration.ConfigurationParserException;
import com.calrario.webapps.preparators.editor.configuration.ConfigurationSaver;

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
 * Reads and writes shortcuts settings xml files.
 */
public class ShortcutsStaxParser implements ShortcutsReaderWriter {	

	private static XTMLogger logger = new XTMLogger(ShortcutsStaxParser.class);
	
	/**
	 * Reads shortcuts configuration settings file
	 */
	public void readShortcutsSettingsFile(ConfigurationSaver configurationSaver) 
					throws ConfigurationParserException {
		// Declared outside the try so that the finally block can close it; it stays null if
		// opening the file fails.
		FileInputStream in = null;
		
		try {
			String shortcutsSettingFilePath = configurationSaver.getShortcutsSettingFilePath();
			
			in = new FileInputStream(shortcutsSettingFilePath);
			XMLStreamReader xmlReader = XmlReaderFactory.getXMLStreamReader(in);
			ShortcutsStaxReaderProcessor processor = new ShortcutsStaxReaderProcessor();
			
			// The processor closes the stream reader at the end of the document. Closing an
			// XMLStreamReader does not close its underlying input, so the file stream is still
			// closed in finally.
			processor.parseDocument(configurationSaver, xmlReader);
						
		} catch (XMLStreamException e) {
			logger.error("XMLStreamException.",e); 
			throw new ConfigurationParserException("XMLStreamException.", e);
		} catch (IOException e) {
			logger.error("IOException.",e); 
			throw new ConfigurationParserException("IOException.", e);
		} finally {
			try {
				if (in != null) {
					in.close();
				}
			} catch (UnsupportedEncodingException e) {
				logger.error("Unsupported encoding exception while parsing file.", e);
				throw new ConfigurationParserException("Unsupported encoding exception while parsing file.", e);
			} catch (IOException e) {
				logger.error("IOException.",e); 
				throw new ConfigurationParserException("IOException.", e);
			}
		}
	}
	
	/**
	 * Writes shortcuts configuration.
	 */
	public void writeShortcutsSettingsFile(ConfigurationSaver configurationSaver)
	 				throws ConfigurationParserException {
		// Both are held outside the try so that the finally block can release them even when
		// creation or writing fails part way.
		XMLStreamWriter xmlWriter = null;
		OutputStream out = null;
		
		try {
			out = new FileOutputStream(configurationSaver.getShortcutsSettingFilePath());
			XMLOutputFactory xmlFactory = XMLOutputFactoryUtils.newInstance();
			// An unknown charset name would surface as UnsupportedEncodingException, which the
			// IOException catch handles.
			xmlWriter = xmlFactory.createXMLStreamWriter(new OutputStreamWriter(out, "UTF-8"));
			ShortcutsStaxWriterProcessor processor = new ShortcutsStaxWriterProcessor(); 
			processor.writeDocument(configurationSaver, xmlWriter);
			// Pushes buffered output down to the file before the writers are closed.
			StreamUtils.flush(xmlWriter);
		} catch (XMLStreamException e) {
			logger.error("XMLStreamException.",e); 
			throw new ConfigurationParserException("XMLStreamException.", e);
		} catch (IOException e) {
			logger.error("IOException.",e); 
			throw new ConfigurationParserException("IOException.", e);
		} finally {
			// The XML writer is released before the file stream it wraps.
			StreamUtils.closeCloseable(xmlWriter);
			StreamUtils.closeCloseable(out);
		}
	}
	
	/**
	 * Reads shortcuts configuration settings from xml file.
	 * @param defaultShortcutFilePath - file containing shortcuts settings.
	 */
	public void readDefaultShortcutsSettingsFile(ConfigurationSaver configurationSaver, String defaultShortcutFilePath)
				 				throws ConfigurationParserException {		
		try {
			FileInputStream in = new FileInputStream(defaultShortcutFilePath);
			XMLStreamReader xmlReader = XmlReaderFactory.getXMLStreamReader(in);
				
			ShortcutsStaxReaderProcessor processor = new ShortcutsStaxReaderProcessor();
			// Parses into the same saver as readShortcutsSettingsFile, so items are appended to
			// any lists already in its shortcut map.
			processor.parseDocument(configurationSaver, xmlReader);
			
			in.close();
			
		} catch (UnsupportedEncodingException e) {
			logger.error("Unsupported encoding exception while parsing file.", e);
			throw new ConfigurationParserException("Unsupported encoding exception while parsing file.", e);
		} catch (XMLStreamException e) {
			logger.error("XMLStreamException.",e); 
			throw new ConfigurationParserException("XMLStreamException.", e);
		} catch (IOException e) {
			logger.error("IOException.",e); 
			throw new ConfigurationParserException("IOException.", e);
		}
	}
}
