/*
 * Reads a memory-import response from a StAX reader into an ImportMemory. A two-state machine
 * drives the event loop in parse. The first element must be <result>, whose res and comment
 * attributes set the success flag and the comment. After that, every </lang> end tag appends the
 * latest text seen as a language. Call parse before getImportMemory; the returned object's status
 * is left for processStatus to set.
 */
package com.calrario.webservices.mediators.tmmanager.xmlStaxParsers;

import com.calrario.webservices.mediators.tmmanager.results.ImportMemory;

import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

public class ImportMemoryStaxParser {

    private XMLStreamReader xmlReader = null;

    private ImportMemory importMemory = null;

    private String currentText;

    /**
     * Starts at STATE_RESULT and moves to STATE_LANG once <result> has been read; it never moves
     * back.
     */
    private int state;

    private final static int STATE_RESULT = 0;

    private final static int STATE_LANG = 1;

    private final static String RESULT = "result";

    private final static String ATTR_RESP = "res";

    private final static String ATTR_COMMENT = "comment";

    private final static String LANG = "lang";

    public ImportMemoryStaxParser(XMLStreamReader xmlReader) {
        this.xmlReader = xmlReader;
        state = STATE_RESULT;
        importMemory = new ImportMemory();
    }

    /**
     * The loop begins with next(), so the reader is expected to sit before the first element.
     * Comments, processing instructions and other event types are skipped.
     */
    public void parse() throws XMLStreamException {
        for (int event = xmlReader.next(); event != XMLStreamConstants.END_DOCUMENT; event = xmlReader
                .next()) {
            switch (event) {
            case XMLStreamConstants.START_ELEMENT:
                processStartElement(xmlReader.getLocalName());
                break;
            case XMLStreamConstants.END_ELEMENT:
                processEndElement(xmlReader.getLocalName());
                break;
            case XMLStreamConstants.CHARACTERS:
            case XMLStreamConstants.CDATA:
                processText(xmlReader.getText());
                break;
            }
        }
    }

    private void processStartElement(String tagName) throws XMLStreamException {
        switch (state) {
        case STATE_RESULT:
            if (RESULT.equals(tagName)) {
                int attribCount = xmlReader.getAttributeCount();
                for (int i = 0; i < attribCount; i++) {
                    // An attribute other than res or comment throws; for example, <result
                    // res="true" id="1"> fails on id.
                    if (ATTR_RESP.equals(xmlReader.getAttributeLocalName(i))) {
                        importMemory.setResponse(xmlReader.getAttributeValue(i));
                    } else if (ATTR_COMMENT.equals(xmlReader
                            .getAttributeLocalName(i))) {
                        importMemory.setComment(xmlReader
                                .getAttributeValue(i));
                    } else {
                        throw new XMLStreamException(
                                "File corrupt: bad attribute: "
                                        + xmlReader.getAttributeLocalName(i));
                    }
                }
                state = STATE_LANG;
            } else {
                throw new XMLStreamException(
                        "File corrupt: invalid state for new elements.");
            }
            break;
        case STATE_LANG:
            // Once past <result>, start tags are accepted under any name, so
            // <langs><lang>en</lang></langs> reads the same as bare <lang> elements.
            break;
        default:
            throw new XMLStreamException(
                    "File corrupt: invalid state for new elements.");
        }
    }

    private void processEndElement(String tagName) throws XMLStreamException {
        switch (state) {
        case STATE_RESULT:
            break;
        case STATE_LANG:
            if (LANG.equals(tagName)) {
                // currentText is replaced on each text event, so the language added is the last
                // text chunk seen before </lang>.
                String lang = currentText;
                importMemory.addLang(lang);
            }
            break;
        default:
            throw new XMLStreamException(
                    "File corrupt: invalid state for end elements.");
        }
    }

    private void processText(String text) {
        switch (state) {
        case STATE_LANG:
            currentText = text;
            break;
        }
    }

    public ImportMemory getImportMemory() {
        return importMemory;
    }
}
