package com.calrario.common.its.chain;

/**
 * What an ITS file is chosen by: the input file's extension and its root namespace.
 */
public class ItsSelectorTO {

	private final String fileExtension;
	/**
	 * May be null, e.g. for a root element without a namespace; registry keys then read "null".
	 */
	private final String namespaceURI;

	public ItsSelectorTO(String fileExtension, String namespaceURI) {
		this.fileExtension = fileExtension;
		this.namespaceURI = namespaceURI;
	}

	public String getFileExtension() {
		return fileExtension;
	}

	public String getNamespaceURI() {
		return namespaceURI;
	}

}
