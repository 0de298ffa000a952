/*
 * Builds a web app preparator for the TM manager from a base URL, an action name and the extended
 * login DTO, all handed straight to WebappPreparator. START_ACTION is the action name this class
 * exposes for callers. A private deprecated helper turns a list of project ids into an XML
 * document string.
 */
package com.calrario.webapps.preparators.tmmanager;

import com.calrario.common.XTMLogger;
import com.calrario.common.stream.StreamUtils;
import com.calrario.common.xml.XMLOutputFactoryUtils;
import com.calrario.webapps.preparators.WebappPreparator;

import java.io.ByteArrayOutputStream;
import java.util.List;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

public class TMManagerPreparator extends WebappPreparator {

    public static final String START_ACTION = "start.action";
    private static XTMLogger logger = new XTMLogger(TMManagerPreparator.class);

    public TMManagerPreparator(String tmManagerUrl, String action, TMManagerExtendedLoginDTO loginDto) {
        super(tmManagerUrl, action, loginDto);

    }

    @SuppressWarnings("unused")
    @Deprecated
    private String prepareProjectIds(List<String> projectIds) {
        // Stays null when projectIds is null or when writing fails, so callers get null in both
        // cases rather than an exception.
        String result = null;
        if (projectIds != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            XMLOutputFactory factory = XMLOutputFactoryUtils.newInstance();
            XMLStreamWriter writer = null;
            try {
                writer = factory.createXMLStreamWriter(baos);

                // For ids ["A","B"] the output is an XML declaration followed by a projects
                // element with two project children holding A and B. An empty list yields an empty
                // projects element.
                writer.writeStartDocument();
                writer.writeStartElement("projects");

                for (String projectId : projectIds) {
                    writer.writeStartElement("project");
                    // writeCharacters escapes XML-special characters in each id, so ids containing
                    // < or & still produce well-formed XML.
                    writer.writeCharacters(projectId);
                    writer.writeEndElement();
                }

                writer.writeEndElement();
                writer.writeEndDocument();

                // The writer may buffer output, so it must be flushed before the byte stream is
                // read; without this the string could be truncated.
                writer.flush();

                result = baos.toString();
            } catch (XMLStreamException e) {
                logger.error("Error occured while preparing projects filter", e);
            } finally {
                // Runs on both success and failure, so the writer is closed even after a logged
                // XMLStreamException, and also in the case where it was never created.
                StreamUtils.closeCloseable(writer);
            }
        }

        return result;
    }
}
