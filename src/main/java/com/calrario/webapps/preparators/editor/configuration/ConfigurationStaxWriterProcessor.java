package com.calrario.webapps.preparators.editor.configuration;

import com.calrario.common.text.TextUtils;

import java.util.Map;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * The configuration StAX writer processor.
 *
 */
public class ConfigurationStaxWriterProcessor implements ConfigurationCommon {

    // member variables

    /** The user configuration saver to be set by the StAX parser. */
    private ConfigurationSaver configurationSaver = null;

    /** The XMLStreamWriter object to be used. */
    private XMLStreamWriter xmlWriter = null;

    /**
     * Write the document in user configuration folder.
     *
     * @param configurationSaver
     *            the {@link ConfigurationSaver} facade class
     * @param xmlWriter
     *            the {@link XMLStreamWriter} object to be used
     * @throws XMLStreamException
     *             if an error occurs
     */
    public void writeDocument(ConfigurationSaver configurationSaver, XMLStreamWriter xmlWriter) throws XMLStreamException {
        // Fields are overwritten on every call, so one instance must not serve two writes at once.
        this.configurationSaver = configurationSaver;
        this.xmlWriter = xmlWriter;
        xmlWriter.writeStartDocument("UTF-8", "1.0");
        // The order is fixed: user is left open so the sections nest inside it, and the
        // writeEndElement below closes it. The reader accepts the sections in any order.
        writeUser();
        writePreferences();
        writeLastProject();
        writeProjects();
        writeSegmentFilters();
        xmlWriter.writeEndElement();
        xmlWriter.writeEndDocument();
    }

    // private methods

    /**
     * Writes user property in user configuration file.
     *
     * @throws XMLStreamException
     *             if an error occurs
     */
    private void writeUser() throws XMLStreamException {
        xmlWriter.writeStartElement("user");
        // Only the id is defaulted to an empty string; name and company are passed as they are,
        // and the reader rejects all three attributes on load, since it expects user to carry
        // none.
        xmlWriter.writeAttribute("id", configurationSaver.getUserId() == null ? "" : configurationSaver.getUserId());
        xmlWriter.writeAttribute("name", configurationSaver.getUserName());
        xmlWriter.writeAttribute("company", configurationSaver.getCompanyName());
    }

    /**
     * Write last projects in user configuration file.
     *
     * @throws XMLStreamException
     *             if an error occurs
     */
    private void writeLastProject() throws XMLStreamException {
        xmlWriter.writeStartElement("last-project");
        // getLastProject must be non-null, or this throws; its left part is the name and its right
        // part the language, matching readLastProjectAttributes.
        xmlWriter.writeAttribute("name", configurationSaver.getLastProject().getLeft());
        xmlWriter.writeAttribute("language", configurationSaver.getLastProject().getRight());
        xmlWriter.writeEndElement();
    }

    /**
     * Write preferences in user configuration file.
     *
     * @throws XMLStreamException
     *             if an error occurs
     */
    private void writePreferences() throws XMLStreamException {
        xmlWriter.writeStartElement("preferences");
        xmlWriter.writeAttribute("font-name", configurationSaver.getFontName());
        xmlWriter.writeAttribute("font-size", configurationSaver.getFontSize());
        xmlWriter.writeAttribute("font-weight", configurationSaver.getFontWeight());
        xmlWriter.writeAttribute("locale-code", configurationSaver.getLocaleCode());
        xmlWriter.writeAttribute("changing-status", configurationSaver.getChangingStatus());
        xmlWriter.writeAttribute("rewrite-source", configurationSaver.getRewriteSource());
        // The Boolean getters are dereferenced, so each must be non-null before saving; the text
        // "true"/"false" is what parseBoolean reads back.
        xmlWriter.writeAttribute("show-google", configurationSaver.getShowGoogleSuggestions().toString());
        xmlWriter.writeAttribute("show-matches-current", configurationSaver.getShowMatchesOnlyInCurrentSegment().toString());
        xmlWriter.writeAttribute("show-segment-id", configurationSaver.getShowSegmentId().toString());
        xmlWriter.writeAttribute("show-comments", configurationSaver.getShowComments().toString());
        xmlWriter.writeAttribute("segments-per-page", configurationSaver.getSegmentsPerPage());
        xmlWriter.writeAttribute("centralize-on-click", configurationSaver.getCentralizeOnClick().toString());
        xmlWriter.writeAttribute("centralize-on-keyboard", configurationSaver.getCentralizeOnKeyboard().toString());
        xmlWriter.writeAttribute("show-segment-key", configurationSaver.getShowSegmentKey().toString());
        xmlWriter.writeAttribute("show-qa-if-word-in-source", configurationSaver.getShowQAIfWordInSource().toString());
        xmlWriter.writeAttribute("auto-running-spell", configurationSaver.getAutoRunningSpell().toString());
        xmlWriter.writeAttribute("running-spell-for-ICE", configurationSaver.getRunningSpellForICE().toString());
        xmlWriter.writeAttribute("hot-length-calculation", configurationSaver.getHotLengthCalculation().toString());
        xmlWriter.writeEndElement();
    }

    /**
     * Write projects in user configuration file.
     *
     * @throws XMLStreamException
     *             if an error occurs
     */
    private void writeProjects() throws XMLStreamException {
        xmlWriter.writeStartElement("projects");
        for (ConfigurationProject project : configurationSaver.getProjects()) {
            // Projects with a null or blank filename are not written, so they disappear on the
            // next load.
            if (project.getFileName() != null && project.getFileName().trim().length() > 0) {
                xmlWriter.writeStartElement("project");
                xmlWriter.writeAttribute("name", project.getProjectName());
                xmlWriter.writeAttribute("filename", project.getFileName());
                xmlWriter.writeAttribute("language", project.getProjectLanguageCode());
                // Written as decimal text so Integer.parseInt in the reader can read it back; for
                // example 12 becomes "12".
                xmlWriter.writeAttribute("unit-number", String.valueOf(project.getUnitNumber()));
                xmlWriter.writeEndElement();
            }
        }
        xmlWriter.writeEndElement();
    }

    /**
     * Writes segment filters in user configuration file.
     *
     * @throws XMLStreamException
     *             if an error occurs
     */
    private void writeSegmentFilters() throws XMLStreamException {
        xmlWriter.writeStartElement("segment-filters");
        for (Map.Entry<String, CurrentSegmentFiltersTO> filterEntry : configurationSaver.getCurrentSegmentFilters().entrySet()) {
            // Entries with an empty key or null value are skipped, matching the reader, which also
            // drops filters missing a project id or details.
            if (TextUtils.isNotEmpty(filterEntry.getKey()) && filterEntry.getValue() != null) {
                xmlWriter.writeStartElement("segment-filter");
                xmlWriter.writeAttribute("project-id", filterEntry.getKey());
                xmlWriter.writeAttribute("filter-details", filterEntry.getValue().getCurrentFiltersDetails());
                // The activity is written by enum name, ACTIVE or INACTIVE; a null activity is
                // left out.
                if (filterEntry.getValue().getActivity() != null) {
                    xmlWriter.writeAttribute("filter-activity", filterEntry.getValue().getActivity().name());
                }
                xmlWriter.writeEndElement();
            }
        }
        xmlWriter.writeEndElement();
    }

}
