/*
 * Walks StAX events as a small state machine and builds a PhraseTag tree. The first element must
 * be <phrase>, and it becomes the root. Every later element becomes a span tag attached through
 * the root's getInternalTag, using a depth counter. Text events become text or entity leaves under
 * the most recently opened or re-entered tag. parseDocument resets only the state, not the depth
 * counter or lastTag, so one instance is meant for one document, and PhraseParser creates a new
 * one per call.
 */
package com.calrario.webservices.mediators.qa.parsers;

import com.calrario.common.text.TextUtils;
import com.calrario.common.xml.XMLUtils;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

public class PhraseParserProcessor {
	private int state;
	private int internalTagNumber = 0;
	private PhraseTag lastTag = null;
	
	public static final int STATE_PHRASE = 0;
	public static final int STATE_ELEMENT = 1;
	public static final int STATE_TAG = 2;
	public static final int STATE_INTERNAL_TAG = 3;
	
	public static final String TAG_PHRASE = "phrase";
	
	private XMLStreamReader reader;
	private Phrase phrase;
		
	public Phrase parseDocument(XMLStreamReader reader, Phrase phrase)
			throws XMLStreamException {
		this.reader = reader;
		this.phrase = phrase;
		state = STATE_PHRASE;
		// The first next() moves past the start-of-document event.
		int event = reader.next();

		while (event != XMLStreamConstants.END_DOCUMENT) {
			switch (event) {
			case XMLStreamConstants.START_ELEMENT: {
				String tagName = this.reader.getLocalName();
				processStartElement(tagName);
				break;

			}

			case XMLStreamConstants.END_ELEMENT: {
				String tagName = this.reader.getLocalName();
				processEndElement(tagName);
				break;
			}
			
			case XMLStreamConstants.CHARACTERS:
			case XMLStreamConstants.CDATA: {
				processText(reader.getText());
			    break;
			}
			
			default: {
				break;
			}
			}

			event = reader.next();
		}

		reader.close();
		
		return this.phrase;
	}

	private void processStartElement(String tagName) throws XMLStreamException {
		PhraseTag tag = new PhraseTag();
		switch (state) {
		case STATE_PHRASE:
			// Any other root name is rejected, so a document rooted at, for example, <sentence>
			// fails here.
			if (TAG_PHRASE.equals(tagName)) {
				state = STATE_ELEMENT;
				tag.setTagName(TAG_PHRASE);
				tag.setTagType(PhraseTag.TYPE_SPAN);
				lastTag = tag;
				phrase.setRootTag(tag);
			} else {
				throw new XMLStreamException(
						"File corrupt: invalid state for new elements (NODE_USER).");
			}
			break;
			
		case STATE_ELEMENT:
			tag.setTagName(tagName);
			tag.setTagType(PhraseTag.TYPE_SPAN);
			tag.setOtherParams(readAttributes());
			lastTag = tag;
			// internalTagNumber rises on each nested start and falls on each end. The index passed
			// here is the count of open elements under <phrase> before this one opens.
			phrase.getRootTag().getInternalTag(internalTagNumber).addElement(tag);
			internalTagNumber++;
			break;
				
		default:
			throw new XMLStreamException(
					"File corrupt: invalid state for new elements.");
		}
	}

	private void processEndElement(String tagName) throws XMLStreamException {
		switch (state) {
		case STATE_ELEMENT:
			internalTagNumber--;
			// lastTag is reset after a close so that text after an end tag attaches to the tag
			// this lookup returns, not to the element just closed.
			lastTag = phrase.getRootTag().getInternalTag(internalTagNumber);
			break;

		default:
			throw new XMLStreamException(
					"File corrupt: invalid state for end elements.");
		}
	}
	
	private void processText(String text) throws XMLStreamException {
		PhraseTag tag = new PhraseTag();
		tag.setTagName("");
		// A text event that is exactly one of these characters is re-escaped and marked as an
		// entity, so the no-tags output turns it into a placeholder.
		if ("<".equals(text) || ">".equals(text) || "&".equals(text)) {
			text = TextUtils.encodeXMLSpecials(text);
			tag.setContent(text);
			tag.setTagType(PhraseTag.TYPE_ENTITY);
		} else {
			tag.setContent(text);
			tag.setTagType(PhraseTag.TYPE_TEXT);
		}
		
		// Text inside a non-editable tag is non-editable as well
		if (lastTag != null && lastTag.isNotEditable()) {
			tag.setNotEditable(true);
		}
		
		switch (state) {
		// Text is only accepted once <phrase> is open; any text before it throws.
		case STATE_ELEMENT:
			lastTag.addElement(tag);
			break;

		default:
			throw new XMLStreamException(
					"File corrupt: invalid state for end elements.");
		}		
	}

	private List<String> readAttributes() {
		List<String> attributes = new ArrayList<String>();
		String attrName;
		String attrValue;
		int attribCount = reader.getAttributeCount();
		for (int i = 0; i < attribCount; i++) {
			// Only the local name is kept, so a namespace prefix on an attribute is dropped. Each
			// value is run through processCharacterEntities and written as name="value".
			attrName = reader.getAttributeLocalName(i);
			attrValue = reader.getAttributeValue(i);
			attrValue = XMLUtils.processCharacterEntities(attrValue, true);
			attributes.add(attrName + "=\"" + attrValue + "\"");
		}
		
		return attributes;
	}
}
