package com.calrario.common.xml.simplexml;

/**
 * The text value of one element found by {@link SimpleXmlParser}.
 */
public class SimpleXmlItem {

	private final String value;

	/**
	 * The joined text, empty for an element that has no text.
	 */
	public SimpleXmlItem(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}

}
