package com.calrario.webservices.mediators.tmmanager.xmlStaxParsers;

import com.calrario.common.text.JsonUtils;
import com.calrario.tm.db.tu.to.TargetLanguagesTO;
import com.calrario.webservices.mediators.tmmanager.objects.MemoryDocument;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

public class ObtainDocumentsStaxParser {

    private XMLStreamReader xmlReader = null;

    private List<MemoryDocument> memoryDocuments = null;

    /**
     * The state is STATE_DOCUMENTS until the root is read, then STATE_DOCUMENT. It is
     * STATE_TGT_LANG only while inside a tgtLangJson element.
     */
    private int state;

    private final static int STATE_DOCUMENTS = 0;

    private final static int STATE_DOCUMENT = 1;

    private final static int STATE_TGT_LANG = 2;

    private final static String DOCUMENTS = "documents";

    private final static String DOCUMENT = "document";

    private final static String TGT_LANG = "tgtLangJson";

    private final static String ATTR_ID = "id";

    private final static String ATTR_SRC_LANG = "srcLang";

    private final static String ATTR_DESCRIPTION = "description";

    private final static String ATTR_PROJECT_NAME = "projectName";

    private final static String ATTR_CREATE_DATE = "createDate";

    /**
     * Built fresh for each tgtLangJson element and appended to on every text event, so text the
     * reader splits into several chunks is joined before JSON parsing.
     */
    private StringBuilder currentTargetLanguages;

    /**
     * The latest document created. tgtLangJson content is attached to it, so a tgtLangJson must
     * come after the start tag of the document it belongs to.
     */
    private MemoryDocument memoryDocument;

    public ObtainDocumentsStaxParser(XMLStreamReader xmlReader) {
        this.xmlReader = xmlReader;
        state = STATE_DOCUMENTS;
        memoryDocuments = new ArrayList<MemoryDocument>();
    }

    /**
     * next() is called first, so the reader should be positioned before the root. Events other
     * than elements, characters and CDATA, such as comments, are ignored.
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
        case STATE_DOCUMENTS:
            if (DOCUMENTS.equals(tagName)) {
                state = STATE_DOCUMENT;
            } else {
                throw new XMLStreamException(
                        "File corrupt: invalid state for new elements.");
            }
            break;

        case STATE_DOCUMENT:
            if (DOCUMENT.equals(tagName)) {
                memoryDocument = new MemoryDocument();
                readDocumentAttributes(memoryDocument);
                // The document is listed at its start tag, so later tgtLangJson data reaches it
                // through the shared reference.
                memoryDocuments.add(memoryDocument);
            } else if (TGT_LANG.equals(tagName)) {
                currentTargetLanguages = new StringBuilder();
                state = STATE_TGT_LANG;
            } else {
                throw new XMLStreamException(
                        "File corrupt: invalid state for new elements.");
            }
            break;

        // Inside tgtLangJson any start tag lands here and throws, so the JSON must be plain text.
        default:
            throw new XMLStreamException(
                    "File corrupt: invalid state for new elements.");
        }
    }

    private void processEndElement(String tagName) throws XMLStreamException {
        switch (state) {
        case STATE_DOCUMENTS:
        case STATE_DOCUMENT:
            break;
        // The first end tag in this state can only be </tgtLangJson>, because a nested start tag
        // would already have thrown.
        case STATE_TGT_LANG:
            state = STATE_DOCUMENT;
            TargetLanguagesTO targetLanguagesTo = JsonUtils
                    .fromJson(currentTargetLanguages.toString(),
                            TargetLanguagesTO.class);
            memoryDocument
                    .setTargetLanguagesFromDocdescription(targetLanguagesTo);
            break;
        default:
            throw new XMLStreamException(
                    "File corrupt: invalid state for end elements.");
        }
    }

    private void processText(String text) {
        switch (state) {
        case STATE_TGT_LANG:
            currentTargetLanguages.append(text);
            break;
        }

    }

    /**
     * Each recognised attribute calls its setter. An unknown name, such as status="x", throws and
     * stops the whole parse.
     */
    private void readDocumentAttributes(MemoryDocument memoryDocument)
            throws XMLStreamException {
        int attribCount = xmlReader.getAttributeCount();
        for (int i = 0; i < attribCount; i++) {
            if (ATTR_ID.equals(xmlReader.getAttributeLocalName(i))) {
                memoryDocument.setId(xmlReader.getAttributeValue(i));
            } else if (ATTR_SRC_LANG
                    .equals(xmlReader.getAttributeLocalName(i))) {
                memoryDocument.setSrcLang(xmlReader.getAttributeValue(i));
            } else if (ATTR_DESCRIPTION.equals(xmlReader
                    .getAttributeLocalName(i))) {
                memoryDocument.setDescription(xmlReader.getAttributeValue(i));
            } else if (ATTR_PROJECT_NAME.equals(xmlReader
                    .getAttributeLocalName(i))) {
                memoryDocument.setProjectName(xmlReader.getAttributeValue(i));
            } else if (ATTR_CREATE_DATE.equals(xmlReader
                    .getAttributeLocalName(i))) {
                memoryDocument.setCreateDate(xmlReader.getAttributeValue(i));
            } else {
                throw new XMLStreamException(
                        "File corrupt: bad attribute: "
                                + xmlReader.getAttributeLocalName(i));
            }
        }
    }

    public MemoryDocument[] getMemoryDocuments() {
        MemoryDocument[] memoryDocumentArray = null;
        // An empty list gives a zero-length array rather than null, and each call builds a new
        // array.
        if (memoryDocuments.size() == 0) {
            memoryDocumentArray = new MemoryDocument[0];
        } else {
            memoryDocumentArray = memoryDocuments
                    .toArray(new MemoryDocument[memoryDocuments.size()]);
        }
        return memoryDocumentArray;
    }

}
