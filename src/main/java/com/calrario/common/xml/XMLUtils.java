/*
 * Parses XML from a string or a file into DOM documents, and writes DOM back out either as a UTF-8
 * file or as the markup of an element's children. Every failure from the parser or the transformer
 * is caught and rethrown as XMLUtilsException, with the file path or element name in the message
 * where one is known. Both readers build a fresh DocumentBuilder for each call through
 * newDocumentBuilder, so no parser state is shared between calls.
 */
package com.calrario.common.xml;

import java.io.File;
import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * DOM reading and writing helpers, on top of the text helpers of {@link BasicXMLUtils}.
 */
public class XMLUtils extends BasicXMLUtils {

	public static Document readDocumentFromString(String xml, boolean namespaceAware) throws XMLUtilsException {
		try {
			// Wrapping the string in a StringReader makes the parser read characters directly, so
			// the text needs no byte encoding.
			return newDocumentBuilder(namespaceAware).parse(new InputSource(new StringReader(xml)));
		} catch (Exception e) {
			throw new XMLUtilsException("Cannot read XML document from text.", e);
		}
	}

	public static Document readDocumentFromFile(String path, boolean namespaceAware) throws XMLUtilsException {
		try {
			return newDocumentBuilder(namespaceAware).parse(new File(path));
		} catch (Exception e) {
			throw new XMLUtilsException("Cannot read XML document from file: " + path, e);
		}
	}

	public static void serializeDocumentToFile(Document document, boolean indent, String path) throws XMLUtilsException {
		try {
			Transformer transformer = TransformerFactory.newDefaultInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
			transformer.setOutputProperty(OutputKeys.INDENT, indent ? "yes" : "no");
			transformer.transform(new DOMSource(document), new StreamResult(new File(path)));
		} catch (Exception e) {
			throw new XMLUtilsException("Cannot write XML document to file: " + path, e);
		}
	}

	/**
	 * The children of the element as XML text, without the element's own tags.
	 */
	public static String serializeElementChildrenToString(Element element) throws XMLUtilsException {
		try {
			Transformer transformer = TransformerFactory.newDefaultInstance().newTransformer();
			// Without this, each child's separate transform would start with its own XML
			// declaration, scattering declarations through the result.
			transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
			transformer.setOutputProperty(OutputKeys.METHOD, "xml");
			StringWriter writer = new StringWriter();
			// Each child is transformed on its own into the same writer, so the element's own
			// start and end tags never appear; for <a>x<b/></a> the result is x<b/>.
			for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
				transformer.transform(new DOMSource(child), new StreamResult(writer));
			}
			return writer.toString();
		} catch (Exception e) {
			throw new XMLUtilsException("Cannot serialize children of element: " + element.getNodeName(), e);
		}
	}

	/**
	 * Called once per read, so the namespace awareness chosen by one caller never carries over to
	 * another.
	 */
	private static DocumentBuilder newDocumentBuilder(boolean namespaceAware) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(namespaceAware);
		return factory.newDocumentBuilder();
	}

}
