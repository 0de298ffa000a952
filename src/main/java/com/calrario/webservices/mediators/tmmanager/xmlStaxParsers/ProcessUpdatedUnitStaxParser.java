/*
 * Rewrites the content of a single root text element into an output markup string, keeping,
 * dropping or escaping nested tags according to a map of TagInstruction rules. parse pulls StAX
 * events and routes start, end and character events to the process methods, which share a stack of
 * the rules of the open elements. The output grows in text and is read with getText after parse
 * returns. At each end element, character data seen since the previous end element is checked for
 * being one escaped tag, and those counts are compared when the document ends.
 */
package com.calrario.webservices.mediators.tmmanager.xmlStaxParsers;

import com.calrario.common.text.TextUtils;
import com.calrario.webservices.mediators.tmmanager.objects.TagInstruction;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.events.XMLEvent;

/**
 * This class is responsible to parse updated unit to find augmented or deleted
 * tags.
 */
public class ProcessUpdatedUnitStaxParser {
	private XMLStreamReader xmlReader = null;
	/**
	 * Keys are the uppercase tag name plus its class attribute, with "*" as the fallback key and "
	 * " as the rule for text directly inside the root.
	 */
	private Map<String, TagInstruction> tagInstructions;
	/**
	 * Rules of the open elements, innermost last; a null entry means no rule matched that element.
	 */
	private List<TagInstruction> lastTagInstructions;
	/**
	 * Raw character data collected since the last end element, used only for the escaped-tag
	 * counts.
	 */
	private StringBuffer currentText;

	// number of opening tags
	private int openingRealTags = 0;
	// number of closing tags
	private int closingRealTags = 0;

	/**
	 * Output markup; it is not cleared by parse.
	 */
	private StringBuffer text = null;
	private int state;

	private final static int STATE_ROOT = 0;

	private final static int STATE_TEXT = 1;

	private final static String TAG_TEXT = "text";

	/**
	 * Constructor.
	 * 
	 * @param xmlReader XML STAX reader
	 */
	public ProcessUpdatedUnitStaxParser(XMLStreamReader xmlReader) {
		this.xmlReader = xmlReader;
		state = STATE_ROOT;
		text = new StringBuffer();
		currentText = new StringBuffer();
	}
	
	/**
	 * This method is used to read and STAX parse XML source according
	 * to the rules defined in tagInstructions.
	 * 
	 * @param tagInstructions rules to found parsing instructions
	 * @throws XMLStreamException
	 * @throws NotClosingTagsException If # open tags is bigger than # closing tags
	 * @throws TooManyClosingTagsException If # closing tags is bigger than # open tags
	 */
	public void parse(Map<String, TagInstruction> tagInstructions) 
			throws XMLStreamException, NotClosingTagsException, TooManyClosingTagsException {
		int event;
		this.tagInstructions = tagInstructions;
		lastTagInstructions = new ArrayList<TagInstruction>();
		// Bottom entry, never popped, so text directly under the root element uses the " " rule.
		lastTagInstructions.add(tagInstructions.get(" "));

		for (event = xmlReader.next(); event != XMLEvent.END_DOCUMENT; event = xmlReader.next()) {
			switch (event) {
				case XMLEvent.START_ELEMENT:
					processStartElement(xmlReader.getLocalName());
					break;

				case XMLEvent.END_ELEMENT:
					processEndElement(xmlReader.getLocalName());
					break;

				case XMLEvent.CHARACTERS:
				case XMLEvent.CDATA:
					processText(xmlReader.getText());
					break;
			}
		}
		// A positive difference raises NotClosingTagsException with that number; a negative one,
		// such as 1 opening and 3 closing, raises TooManyClosingTagsException with message "-2".
		int tagsDifferent = openingRealTags-closingRealTags;
		if(tagsDifferent>0) throw new NotClosingTagsException(String.valueOf(tagsDifferent));
		else if(tagsDifferent<0) throw new TooManyClosingTagsException(String.valueOf(tagsDifferent));
	}

	private void processStartElement(String tagName) throws XMLStreamException {
		TagInstruction tagInstruction;

		switch (state) {
			case STATE_ROOT:
				// The first element must be named text; the state never returns to STATE_ROOT
				// afterwards.
				if (TAG_TEXT.equals(tagName)) {
					state = STATE_TEXT;
				} else {
					throw new XMLStreamException("File corrupt: " + "invalid state for new elements " + "(STATE_MEMORY_UNITS).");
				}
				break;

			case STATE_TEXT:
				tagInstruction = findTagInstruction();
				if (tagInstruction != null) {
					// Actions other than ACTION_LEAVE drop the tag markup, but its text is still
					// written by processText.
					int action = tagInstruction.getAction();
					// ACTION_LEAVE writes the tag into the output
					if (TagInstruction.ACTION_LEAVE == action) {
						// A space is always written after the name, so a tag without attributes
						// comes out as "<b >".
						text.append("<").append(tagName).append(" ").append(readAttributes()).append(">");
					}
				} else {
					// With no matching rule the tag is copied as with ACTION_LEAVE.
					text.append("<").append(tagName).append(" ").append(readAttributes()).append(">");
				}	
				// Pushed even when null, so the matching end element pops this same entry.
				lastTagInstructions.add(tagInstruction);
				break;

			default:
				throw new XMLStreamException("File corrupt: " + "invalid state for new elements.");
		}

	}

	private void processEndElement(String tagName) throws XMLStreamException {

		switch (state) {

			case STATE_TEXT:
				TagInstruction tagInstruction;
				// The start of the root is never pushed, so at its end the size is 1 and no
				// closing tag is written.
				if (lastTagInstructions.size() > 1) {
					tagInstruction = lastTagInstructions.remove(lastTagInstructions.size() - 1);
					if (tagInstruction != null) {
						int action = tagInstruction.getAction();
						// ACTION_LEAVE writes the tag into the output
						if (TagInstruction.ACTION_LEAVE == action) {
							text.append("</").append(tagName).append(">");
						}
					} else {
						text.append("</").append(tagName).append(">");
					}
				}
				// The closing pattern is tested first because "</b>" also matches the opening
				// pattern; only data that is exactly one tag, such as "<b>", is counted, and
				// "x<b>" is not.
				if(currentText.toString().matches("</[^>]+>")) {
					closingRealTags++;
				} else if (currentText.toString().matches("<[^>]+>")) {
					openingRealTags++;
				}
				currentText = new StringBuffer();
				break;

			default:
				throw new XMLStreamException("File corrupt: " + "invalid state for end elements.");
		}
	}

	private void processText(String text) {
		// Uses the rule of the innermost open element.
		TagInstruction tagInstruction = lastTagInstructions.get(lastTagInstructions.size() - 1);
		if (tagInstruction != null) {
			if (tagInstruction.isConvertEntites()) {
				// Escaped text is not added to currentText, so it never counts as an opening or
				// closing tag.
				this.text.append(TextUtils.encodeXMLSpecials(text));
			} else {
				this.text.append(text);
				currentText.append(text);
			}
		} else {
			this.text.append(text);
		}
		
	}

	private TagInstruction findTagInstruction() {
		TagInstruction instructions = null;
		String tagName = xmlReader.getLocalName();
		String classAttr = readAttribute("class");
		// For example <span class="x"> looks up SPAN CLASS="x", and a span without a class looks
		// up SPAN CLASS="*".
		instructions = tagInstructions.get(tagName.toUpperCase() + " CLASS=\"" + classAttr + "\"");
		instructions = (instructions == null) ? tagInstructions.get("*") : instructions;
		return instructions;
	}

	private String readAttributes() {
		StringBuffer attributes = new StringBuffer();
		int attribCount = xmlReader.getAttributeCount();
		for (int i = 0; i < attribCount; i++) {
			// Names and values are written without escaping, and attributes are separated by a
			// single space, as a="1" b="2".
			if (i > 0) {
				attributes.append(" ");
			}
			attributes.append(xmlReader.getAttributeLocalName(i)).append("=\"").append(xmlReader.getAttributeValue(i))
					.append("\"");
		}
		return attributes.toString();
	}

	private String readAttribute(String attributeName) {
		String value = null;
		int attribCount = xmlReader.getAttributeCount();
		for (int i = 0; i < attribCount; i++) {
			if (attributeName.equals(xmlReader.getAttributeLocalName(i))) {
				value = xmlReader.getAttributeValue(i);
				break;
			}
		}
		// A missing attribute is reported as "*" so the lookup key falls back to the class
		// wildcard form.
		if (value == null) {
			value = "*";
		}
		return value;
	}

	public String getText() {
		return text.toString();
	}

}
