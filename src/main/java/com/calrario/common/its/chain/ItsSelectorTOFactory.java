package com.calrario.common.its.chain;

import org.apache.commons.io.FilenameUtils;
import org.w3c.dom.Document;

/**
 * Builds {@link ItsSelectorTO}s from input files.
 */
public class ItsSelectorTOFactory {

	public static final String HTML_EXTENSION = "html";

	public static ItsSelectorTO create(String fileName, Document xmlDoc) {
		// Only the last extension counts, lower-cased, so "Doc.XML" and "doc.xml" pick the same
		// entry. The namespace is kept as written.
		return new ItsSelectorTO(FilenameUtils.getExtension(fileName).toLowerCase(), xmlDoc.getDocumentElement().getNamespaceURI());
	}

	/**
	 * @return the selector of the rules for HTML content inside XML documents
	 */
	public static ItsSelectorTO createForHTML() {
		return new ItsSelectorTO(HTML_EXTENSION, null);
	}

}
