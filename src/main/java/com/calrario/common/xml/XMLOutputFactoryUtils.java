/*
 * Returns a new StAX output factory from the platform's default lookup on every call.
 */
package com.calrario.common.xml;

import javax.xml.stream.XMLOutputFactory;

/**
 * Gives StAX output factories.
 */
public class XMLOutputFactoryUtils {

	public static XMLOutputFactory newInstance() {
		return XMLOutputFactory.newInstance();
	}

}
