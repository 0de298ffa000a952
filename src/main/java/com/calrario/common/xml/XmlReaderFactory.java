/*
 * Creates StAX stream readers over byte or character input. Each reader comes from a new
 * XMLInputFactory whose only setting is coalescing, which the caller chooses or which is on for
 * the byte-stream variant that takes no flag.
 */
package com.calrario.common.xml;

import java.io.InputStream;
import java.io.Reader;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * Gives StAX readers; by default adjacent text is reported as one CHARACTERS event (coalescing).
 */
public class XmlReaderFactory {

	public static XMLStreamReader getXMLStreamReader(InputStream in) throws XMLStreamException {
		return newFactory(true).createXMLStreamReader(in);
	}

	/**
	 * Without coalescing, one run of text can arrive as several CHARACTERS events that the caller
	 * must join.
	 */
	public static XMLStreamReader getXMLStreamReaderNoCoalescing(InputStream in) throws XMLStreamException {
		return newFactory(false).createXMLStreamReader(in);
	}

	public static XMLStreamReader getXMLStreamReader(Reader reader, boolean coalescing) throws XMLStreamException {
		return newFactory(coalescing).createXMLStreamReader(reader);
	}

	private static XMLInputFactory newFactory(boolean coalescing) {
		XMLInputFactory factory = XMLInputFactory.newInstance();
		factory.setProperty(XMLInputFactory.IS_COALESCING, coalescing);
		return factory;
	}

}
