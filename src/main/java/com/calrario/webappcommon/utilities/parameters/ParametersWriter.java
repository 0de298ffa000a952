/*
 * Serialises a parameter map to an XML string with the StAX writer: one root element whose id
 * attribute holds the object id, and one child text element per parameter value. toXmlString first
 * runs createDocument, which creates the string buffer and, only when parameters is non-null, the
 * stream writer. It then runs writeRootElement, which does nothing when there is no writer. The
 * fields carry this state between the two steps. With multi-value serialisation on, a parameter
 * with more than one value becomes a repeated element.
 */
package com.calrario.webappcommon.utilities.parameters;

import com.calrario.common.XTMLogger;
import com.calrario.common.xml.XMLOutputFactoryUtils;

import java.io.StringWriter;
import java.util.Map;

import javax.xml.stream.FactoryConfigurationError;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/******************************************************************************************************************
 * ParametersWriter  class writes the object parameters  to XML format
 *
 ********************************************************************************************************************/
public class ParametersWriter {

    /**************************************************************************************************************
     * VARIABLES and DECLARATIONS
     ***************************************************************************************************************/
    // Logger
    private static XTMLogger logger = new XTMLogger(ParametersWriter.class);

    // Constants
    private static final String ATTR_ID = "id";

    // Class attributes
    private String rootElementName;
    private String objectId;
    private Map<String, ParameterDTO> parameters;
    private boolean serializeMultiValues;

    /**
     * The buffer returned by toXmlString; after a failure it holds only what reached it before the
     * error.
     */
    private StringWriter stringWriter;
    private XMLStreamWriter writer;

    /**************************************************************************************************************
     * CONSTRUCTOR(S) and METHODS
     ***************************************************************************************************************/
    public ParametersWriter(String objectId, String rootElementName, Map<String, ParameterDTO> parameters,
            boolean serializeMultiValues) {
        this.objectId = objectId;
        this.rootElementName = rootElementName;
        this.parameters = parameters;
        this.serializeMultiValues = serializeMultiValues;
    }

    /**
     * The two XML errors are only logged, so the caller still gets a string. With a null
     * parameters map that string is empty.
     */
    public String toXmlString() {
        try {
            createDocument();
            writeRootElement();
        } catch (FactoryConfigurationError e) {
            logger.error("Cannot create xmlStreamWriter (FactoryConfigurationError) for project: " + objectId);
        } catch (XMLStreamException e) {
            logger.error("Cannot create xmlStreamWriter (XMLStreamException) for project: " + objectId);
        }
        return stringWriter.toString();
    }

    private void createDocument() throws XMLStreamException {

        stringWriter = new StringWriter();

        if (parameters != null) {
            XMLOutputFactory factory = XMLOutputFactoryUtils.newInstance();

            writer = factory.createXMLStreamWriter(stringWriter);
        }
    }

    // Append new root element
    private void writeRootElement() throws XMLStreamException {
        // No writer is created when there are no parameters
        if (writer == null) {
            return;
        }
        writer.writeStartElement(rootElementName);
        writer.writeAttribute(ATTR_ID, objectId);
        writeProperties();
        writer.writeEndElement();
        // Flushing pushes buffered output into stringWriter before toXmlString reads it.
        writer.flush();
    }

    private void writeProperties() throws XMLStreamException {

        for (ParameterDTO param : parameters.values()) {
            if (serializeMultiValues) {
                // For example, values red and blue for the name colour give
                // <colour>red</colour><colour>blue</colour>; with one value or none, getNewValue
                // is written instead.
                if (param.getValues() != null && param.getValues().length > 1) {
                    for (String paramValue : param.getValues()) {
                        writeTextElement(param.getName(), paramValue);
                    }
                } else {
                    writeTextElement(param.getName(), param.getNewValue());
                }

            } else {
                writeTextElement(param.getName(), param.getNewValue());
            }
        }
    }

    /*
     * Append an element with only a string value.
     */
    private void writeTextElement(String tagName, String text) throws XMLStreamException {
        writer.writeStartElement(tagName);
        // writeCharacters escapes markup characters such as < and & in the text.
        writer.writeCharacters(text);
        writer.writeEndElement();
    }

}
