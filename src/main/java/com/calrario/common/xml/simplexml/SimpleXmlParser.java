package com.calrario.common.xml.simplexml;

import com.calrario.common.process.ProcessorException;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * Collects the text of every element with a given name in an XML stream.
 */
public class SimpleXmlParser {

	/**
	 * The three flags set the StAX reader's namespace awareness, validation and coalescing. The text of
	 * an element includes the text of its descendants. Throws ProcessorException when the reader
	 * cannot be set up so, XMLStreamException when the input is not XML.
	 */
	public List<SimpleXmlItem> getNodes(InputStream in, String nodeName, boolean namespaceAware, boolean validating,
			boolean coalescing) throws ProcessorException, XMLStreamException {
		XMLInputFactory factory = XMLInputFactory.newInstance();
		try {
			factory.setProperty(XMLInputFactory.IS_NAMESPACE_AWARE, namespaceAware);
			factory.setProperty(XMLInputFactory.IS_VALIDATING, validating);
			factory.setProperty(XMLInputFactory.IS_COALESCING, coalescing);
		} catch (IllegalArgumentException e) {
			throw new ProcessorException("XML reader does not support the requested settings.", e);
		}
		List<SimpleXmlItem> items = new ArrayList<SimpleXmlItem>();
		XMLStreamReader reader = factory.createXMLStreamReader(in);
		try {
			StringBuilder text = null;
			// Counts elements opened inside the matched one, so only its own end tag closes it. A
			// same-named element inside it is not collected separately.
			int depth = 0;
			while (reader.hasNext()) {
				int event = reader.next();
				if (event == XMLStreamConstants.START_ELEMENT) {
					if (text != null) {
						depth++;
					} else if (nodeName.equals(reader.getLocalName())) {
						text = new StringBuilder();
					}
				} else if (event == XMLStreamConstants.END_ELEMENT && text != null) {
					if (depth == 0) {
						items.add(new SimpleXmlItem(text.toString()));
						text = null;
					} else {
						depth--;
					}
				} else if (text != null && (event == XMLStreamConstants.CHARACTERS || event == XMLStreamConstants.CDATA)) {
					// Text split over several events, or mixed with CDATA, is joined here.
					text.append(reader.getText());
				}
			}
		} finally {
			// Closing the reader leaves the given input stream open.
			reader.close();
		}
		return items;
	}

}
