/*
 * Common contract for the connectors that MachineTranslationConnectorFactory returns: one text in,
 * one MachineTranslationResponse out, with checked HTTP, I/O, XML and translation failures
 * declared.
 */
package com.calrario.webappcommon.machinetranslation;

import com.calrario.common.xml.XMLUtilsException;
import com.calrario.tm.api.specifications.exceptions.MachineTranslationException;
import com.calrario.webappcommon.machinetranslation.to.MachineTranslationResponse;

import java.io.IOException;

import org.apache.commons.httpclient.HttpException;

public interface IMachineTranslationConnector {

	public MachineTranslationResponse getTranslation(String text) throws HttpException, IOException, XMLUtilsException, MachineTranslationException;
	
}
