/*
 * Walks a StAX event stream once and fills a ConfigurationSaver from a fixed layout: a root user
 * element holding preferences, last-project, projects with project children and segment-filters
 * with segment-filter children. An integer state tracks which container is open. Every start and
 * end tag is checked against that state, and anything unexpected aborts with an XMLStreamException
 * reporting a corrupt file. Attributes are read only on start tags and copied into the saver or
 * into new ConfigurationProject objects; text is ignored. parseDocument must run first, since it
 * stores the saver and reader that every helper uses.
 */
package com.calrario.webapps.preparators.editor.configuration;

import com.calrario.common.collections.Tuple;
import com.calrario.common.text.TextUtils;

import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * The configuration StAX reader processor.
 *
 */
public class ConfigurationStaxReaderProcessor implements ConfigurationCommon {

    // member variables

    /** The user configuration saver to be set by the StAX parser. */
    private ConfigurationSaver configurationSaver = null;

    /** The XMLStreamReader object to be used. */
    private XMLStreamReader xmlReader = null;

    /** The state for reading elements. */
    private int state;

    // constants

    /** The constant for starting state. */
    private static final int STATE_USER = 0;

    /** The constant for inside user state. */
    private static final int STATE_USER_INSIDE = 1;

    /** The constant for preferences state. */
    private static final int STATE_PREFERENCES = 2;

    /** The constant for last projects state. */
    private static final int STATE_LAST_PROJECT = 3;

    /** The constant for project state. */
    private static final int STATE_PROJECT = 4;

    /** The constant for segment filters state. */
    private static final int STATE_SEGMENT_FILTERS = 5;

    // public methods

    /**
     * Parses the document and sets the user configuration saver.
     *
     * @param configurationSaver
     *            the {@link ConfigurationSaver} to be set
     * @param xmlReader
     *            the {@link XMLStreamReader} object to be used
     * @throws XMLStreamException
     *             if an error occurs
     */
    public void parseDocument(ConfigurationSaver configurationSaver, XMLStreamReader xmlReader) throws XMLStreamException {
        // The saver and reader are kept in fields so the private handlers can reach them without
        // parameters. The state field is not reset here, so it starts at STATE_USER only because a
        // new instance's int field defaults to 0.
        this.configurationSaver = configurationSaver;
        this.xmlReader = xmlReader;
        // The reader starts positioned on START_DOCUMENT, so this first next() makes the root
        // start tag the first element event handled.
        int event = xmlReader.next();
        while (event != XMLStreamConstants.END_DOCUMENT) {
            switch (event) {
                case XMLStreamConstants.START_ELEMENT:
                    processStartElement(xmlReader.getLocalName());
                    break;
                case XMLStreamConstants.END_ELEMENT:
                    processEndElement(xmlReader.getLocalName());
                    break;
                // Text and CDATA are passed to processText, which does nothing with them, so
                // whitespace between tags never changes the state. Comments, processing
                // instructions and other events fall to the default branch and are skipped.
                case XMLStreamConstants.CHARACTERS:
                case XMLStreamConstants.CDATA:
                    processText(xmlReader.getText());
                    break;
                default:
                    break;
            }
            // The next event is fetched at the bottom of the loop so the while test sees
            // END_DOCUMENT before the switch runs again.
            event = xmlReader.next();
        }
        xmlReader.close();
    }

    // private methods

    /**
     * Processes the start element events and updates the current state.
     *
     * @param tagName
     *            the tag name for start element
     * @throws XMLStreamException
     *             if the XML file is corrupted
     */
    private void processStartElement(String tagName) throws XMLStreamException {
        // Example trace for <user><preferences/><projects><project/></projects></user>: user moves
        // the state from 0 to 1, preferences from 1 to 2 and its end tag back to 1, projects from
        // 1 to 4, project stays at 4, and </projects> returns the state to 1.
        switch (state) {
            case STATE_USER:
                // Only a root element named user is accepted; a document with any other root fails
                // on its first tag.
                if ("user".equals(tagName)) {
                    state = STATE_USER_INSIDE;
                } else {
                    throw new XMLStreamException("File corrupt: invalid state for new elements (NODE_USER).");
                }
                break;
            case STATE_USER_INSIDE:
                // Attributes for preferences and last-project are read here because StAX exposes
                // attributes only while positioned on a START_ELEMENT event.
                if ("preferences".equals(tagName)) {
                    readPreferencesAttributes();
                    state = STATE_PREFERENCES;
                } else if ("last-project".equals(tagName)) {
                    readLastProjectAttributes();
                    state = STATE_LAST_PROJECT;
                } else if ("projects".equals(tagName)) {
                    state = STATE_PROJECT;
                } else if ("segment-filters".equals(tagName)) {
                    state = STATE_SEGMENT_FILTERS;
                } else {
                    throw new XMLStreamException("File corrupt: invalid state for new elements.");
                }
                break;
            case STATE_PROJECT:
                // Each project start tag becomes one ConfigurationProject, and the state stays at
                // STATE_PROJECT so sibling project elements are accepted.
                if ("project".equals(tagName)) {
                    readProjectAttributes();
                } else {
                    throw new XMLStreamException("File corrupt: invalid state for new elements.");
                }
                break;
            case STATE_SEGMENT_FILTERS:
                if ("segment-filter".equals(tagName)) {
                    readSegmentFiltersAttributes();
                } else {
                    throw new XMLStreamException("File corrupt: invalid state for new elements.");
                }
                break;
            // STATE_PREFERENCES and STATE_LAST_PROJECT end up here, so preferences and
            // last-project may not contain child elements.
            default:
                throw new XMLStreamException("File corrupt: invalid state for new elements.");
        }
    }

    /**
     * Processes the end element events and updates the current state.
     *
     * @param tagName
     *            the tag name for end element
     * @throws XMLStreamException
     *             if XML file is corrupted
     */
    private void processEndElement(String tagName) throws XMLStreamException {
        switch (state) {
            // The end of user leaves the state at STATE_USER_INSIDE. In this state the only end
            // tag allowed is user, because every child start tag moves the state elsewhere.
            case STATE_USER_INSIDE:
                if (!"user".equals(tagName)) {
                    throw new XMLStreamException("File corrupt: invalid state for new elements (STATE_PROJECT).");
                }
                break;
            case STATE_PREFERENCES:
                if ("preferences".equals(tagName)) {
                    state = STATE_USER_INSIDE;
                } else {
                    throw new XMLStreamException("File corrupt: invalid state for new elements (STATE_PREFERENCES).");
                }
                break;
            case STATE_LAST_PROJECT:
                if ("last-project".equals(tagName)) {
                    state = STATE_USER_INSIDE;
                } else {
                    throw new XMLStreamException("File corrupt: invalid state for new elements (STATE_LAST_PROJECT).");
                }
                break;
            // The end of a single project keeps STATE_PROJECT so more project siblings can follow;
            // only </projects> returns to STATE_USER_INSIDE.
            case STATE_PROJECT:
                if ("projects".equals(tagName)) {
                    state = STATE_USER_INSIDE;
                    break;
                } else if (!"project".equals(tagName)) {
                    throw new XMLStreamException("File corrupt: invalid state for new elements (STATE_PROJECT).");
                }
                break;
            case STATE_SEGMENT_FILTERS:
                // This follows the same pattern as projects: </segment-filter> keeps the state and
                // </segment-filters> closes the container.
                if ("segment-filters".equals(tagName)) {
                    state = STATE_USER_INSIDE;
                    break;
                } else if (!"segment-filter".equals(tagName)) {
                    throw new XMLStreamException("File corrupt: invalid state for new elements (STATE_SEGMENT_FILTERS).");
                }
                break;
            default:
                throw new XMLStreamException("File corrupt: invalid state for end elements.");
        }
    }

    /**
     * Processes the text or CDATA section found in parsed document.
     *
     * @param text
     *            the text to be processed
     */
    private void processText(String text) {
        // nothing to do here
    }

    /**
     * Reads the attribute for preferences element.
     *
     * @throws XMLStreamException
     *             if file cannot be parsed or is corrupted
     */
    private void readPreferencesAttributes() throws XMLStreamException {
        // Attributes are matched by local name only, so any namespace prefix is ignored. Any
        // unlisted name aborts the whole parse. Absent attributes leave the saver's current values
        // as they were.
        int attribCount = xmlReader.getAttributeCount();
        for (int i = 0; i < attribCount; i++) {
            if ("font-name".equals(xmlReader.getAttributeLocalName(i))) {
                // String-valued preferences such as font, locale, status, rewrite-source and
                // segments-per-page are passed to the saver as raw text, with no check here.
                configurationSaver.setFontName(xmlReader.getAttributeValue(i));
            } else if ("font-size".equals(xmlReader.getAttributeLocalName(i))) {
                configurationSaver.setFontSize(xmlReader.getAttributeValue(i));
            } else if ("font-weight".equals(xmlReader.getAttributeLocalName(i))) {
                configurationSaver.setFontWeight(xmlReader.getAttributeValue(i));
            } else if ("locale-code".equals(xmlReader.getAttributeLocalName(i))) {
                configurationSaver.setLocaleCode(xmlReader.getAttributeValue(i));
            } else if ("changing-status".equals(xmlReader.getAttributeLocalName(i))) {
                configurationSaver.setChangingStatus(xmlReader.getAttributeValue(i));
            } else if ("rewrite-source".equals(xmlReader.getAttributeLocalName(i))) {
                configurationSaver.setRewriteSource(xmlReader.getAttributeValue(i));
            } else if ("show-google".equals(xmlReader.getAttributeLocalName(i))) {
                // Boolean.parseBoolean yields true only for "true" in any letter case. Any other
                // value, for example "yes", "1" or "", becomes false instead of causing an error.
                configurationSaver.setShowGoogleSuggestions(Boolean.parseBoolean(xmlReader.getAttributeValue(i)));
            } else if ("show-matches-current".equals(xmlReader.getAttributeLocalName(i))) {
                configurationSaver.setShowMatchesOnlyInCurrentSegment(Boolean.parseBoolean(xmlReader.getAttributeValue(i)));
            } else if ("show-segment-id".equals(xmlReader.getAttributeLocalName(i))) {
                configurationSaver.setShowSegmentId(Boolean.parseBoolean(xmlReader.getAttributeValue(i)));
            } else if ("show-comments".equals(xmlReader.getAttributeLocalName(i))) {
                configurationSaver.setShowComments(Boolean.parseBoolean(xmlReader.getAttributeValue(i)));
            } else if ("segments-per-page".equals(xmlReader.getAttributeLocalName(i))) {
                configurationSaver.setSegmentsPerPage(xmlReader.getAttributeValue(i));
            } else if ("centralize-on-click".equals(xmlReader.getAttributeLocalName(i))) {
                configurationSaver.setCentralizeOnClick(Boolean.parseBoolean(xmlReader.getAttributeValue(i)));
            } else if ("centralize-on-keyboard".equals(xmlReader.getAttributeLocalName(i))) {
                configurationSaver.setCentralizeOnKeyboard(Boolean.parseBoolean(xmlReader.getAttributeValue(i)));
            } else if ("show-segment-key".equals(xmlReader.getAttributeLocalName(i))) {
                configurationSaver.setShowSegmentKey(Boolean.parseBoolean(xmlReader.getAttributeValue(i)));
            } else if ("show-qa-if-word-in-source".equals(xmlReader.getAttributeLocalName(i))) {
                configurationSaver.setShowQAIfWordInSource(Boolean.parseBoolean(xmlReader.getAttributeValue(i)));
            } else if ("auto-running-spell".equals(xmlReader.getAttributeLocalName(i))) {
                configurationSaver.setAutoRunningSpell(Boolean.parseBoolean(xmlReader.getAttributeValue(i)));
            } else if ("running-spell-for-ICE".equals(xmlReader.getAttributeLocalName(i))) {
                configurationSaver.setRunningSpellForICE(Boolean.parseBoolean(xmlReader.getAttributeValue(i)));
            } else if ("hot-length-calculation".equals(xmlReader.getAttributeLocalName(i))) {
                configurationSaver.setHotLengthCalculation(Boolean.parseBoolean(xmlReader.getAttributeValue(i)));
            } else {
                throw new XMLStreamException("File corrupt: bad attribute: " + xmlReader.getAttributeLocalName(i));
            }
        }
    }

    /**
     * Reads the attribute for last project element.
     *
     * @throws XMLStreamException
     *             if file cannot be parsed or is corrupted
     */
    private void readLastProjectAttributes() throws XMLStreamException {
        // Name and language may appear in either order. Both are collected first and checked only
        // after the loop.
        int attribCount = xmlReader.getAttributeCount();
        String name = null;
        String language = null;
        for (int i = 0; i < attribCount; i++) {
            if ("name".equals(xmlReader.getAttributeLocalName(i))) {
                name = xmlReader.getAttributeValue(i);
            } else if ("language".equals(xmlReader.getAttributeLocalName(i))) {
                language = xmlReader.getAttributeValue(i);
            } else {
                throw new XMLStreamException("File corrupt: bad attribute: " + xmlReader.getAttributeLocalName(i));
            }
        }
        // Only null is tested, so name="" is accepted. A tag with just name="P1" leaves language
        // null and fails the whole parse.
        if (name != null && language != null) {
            // The pair keeps the name on the left and the language on the right, which is the
            // order writeLastProject reads back with getLeft and getRight.
            Tuple<String, String> lastProject = new Tuple<String, String>(name, language);
            configurationSaver.setLastProject(lastProject);
        } else {
            throw new XMLStreamException("File corrupt: no name or language attribute for last project");
        }
    }

    /**
     * Reads the attribute for project element.
     *
     * @throws XMLStreamException
     *             if file cannot be parsed or is corrupted
     */
    private void readProjectAttributes() throws XMLStreamException {
        // A new project object is made for each project tag; an attribute that is missing is
        // simply not set on it.
        ConfigurationProject configurationProject = new ConfigurationProject();
        int attribCount = xmlReader.getAttributeCount();
        for (int i = 0; i < attribCount; i++) {
            if ("name".equals(xmlReader.getAttributeLocalName(i))) {
                configurationProject.setProjectName(xmlReader.getAttributeValue(i));
            } else if ("language".equals(xmlReader.getAttributeLocalName(i))) {
                configurationProject.setProjectLanguageCode(xmlReader.getAttributeValue(i));
            } else if ("filename".equals(xmlReader.getAttributeLocalName(i))) {
                configurationProject.setFileName(xmlReader.getAttributeValue(i));
            } else if ("unit-number".equals(xmlReader.getAttributeLocalName(i))) {
                // unit-number must parse as a decimal int. For example, "12" gives 12, while
                // "12.0", "" or a value beyond the int range throws NumberFormatException, which
                // becomes an XMLStreamException naming the attribute.
                String unitNumberStr = xmlReader.getAttributeValue(i);
                try {
                    int unitNumber = Integer.parseInt(unitNumberStr);
                    configurationProject.setUnitNumber(unitNumber);
                } catch (NumberFormatException e) {
                    throw new XMLStreamException("File corrupt: bad attribute value (must be int): "
                            + xmlReader.getAttributeLocalName(i));
                }
            } else if ("segment-filter".equals(xmlReader.getAttributeLocalName(i))) {
                // the segment-filter attribute is ignored here; it is accepted only so that it is not
                // reported as a bad attribute
            } else {
                throw new XMLStreamException("File corrupt: bad attribute: " + xmlReader.getAttributeLocalName(i));
            }
        }
        // The project is added even when name, language or filename is missing. The writer later
        // drops any project whose filename is blank.
        configurationSaver.addProject(configurationProject);
    }

    /**
     * Reads the attribute for segment filters element.
     *
     * @throws XMLStreamException
     *             if file cannot be parsed or is corrupted
     */
    private void readSegmentFiltersAttributes() throws XMLStreamException {
        // project-id and filter-details are required for the filter to be kept. filter-activity is
        // optional and is passed on as raw text, or as null when it is absent.
        int attribCount = xmlReader.getAttributeCount();
        String projectId = null;
        String filterDetails = null;
        String filterActivityStr = null;
        for (int i = 0; i < attribCount; i++) {
            if ("project-id".equals(xmlReader.getAttributeLocalName(i))) {
                projectId = xmlReader.getAttributeValue(i);
            } else if ("filter-details".equals(xmlReader.getAttributeLocalName(i))) {
                filterDetails = xmlReader.getAttributeValue(i);
            } else if ("filter-activity".equals(xmlReader.getAttributeLocalName(i))) {
                filterActivityStr = xmlReader.getAttributeValue(i);
            } else {
                throw new XMLStreamException("File corrupt: bad attribute: " + xmlReader.getAttributeLocalName(i));
            }
        }
        // Unless TextUtils.isAllNotEmpty accepts both project-id and filter-details, the filter is
        // skipped without an error. A bad last-project element, by contrast, aborts the parse.
        if (TextUtils.isAllNotEmpty(new String[] { projectId, filterDetails })) {
            configurationSaver.addCurrentSegmentFilter(projectId, filterDetails, filterActivityStr);
        }
    }

}
