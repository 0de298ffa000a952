/*
 * Turns a stream of QA-check XML into a `PhraseTag` tree set on the given `Phrase`. The first
 * element must be `qa`; it becomes the root `span` with class `qawarn`. Nested `qa` and `span`
 * elements become child spans and raise the depth counter `internalTagNumber`, so
 * `getInternalTag(depth)` reaches the innermost open element. `warning` elements attach
 * suggestions to that element. `wbr` and names starting with `x` become leaf nodes. Text goes to
 * `lastTag`, which follows the element most recently opened or returned to. Parse state lives in
 * fields shared by the private handlers.
 */
package com.calrario.webservices.mediators.qa.parsers;

import com.calrario.common.text.TextUtils;
import com.calrario.common.xml.XMLUtils;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

public class QaCheckedPhraseParserProcessor {

	/**
	 * Starts at `STATE_MAIN_MRK` and moves to `STATE_MRK` once the root `qa` opens. It never moves
	 * back.
	 */
	private int state;

	/**
	 * Depth of the innermost open `qa` or `span` below the root. The root itself is not counted,
	 * so a child of the root is added at depth 0.
	 */
	private int internalTagNumber = 0;

	/**
	 * Node that receives text events. Text arriving before the root exists finds it null.
	 */
	private PhraseTag lastTag = null;

	public final static int STATE_MAIN_MRK = 0;

	public final static int STATE_MRK = 1;

	public final static String TAG_MRK = "qa";
	public final static String TAG_WARNING = "warning";
	public final static String TAG_SPAN = "span";
	public final static String TAG_WBR = "wbr";
	public final static String ATTR_TYPE = "type";
	public final static String ATTR_COUNT = "count";
	public final static String ATTR_VALUE = "value";

	private XMLStreamReader reader;
	private Phrase phrase;

	/**
	 * @throws XMLStreamException
	 */
	public Phrase parseDocument(XMLStreamReader reader, Phrase phrase)
			throws XMLStreamException {
		this.reader = reader;
		this.phrase = phrase;
		state = STATE_MAIN_MRK;
		// Comments, processing instructions and other event types fall through the switch
		// untouched.
		int event = reader.next();
		while (event != XMLStreamConstants.END_DOCUMENT) {
			switch (event) {
			case XMLStreamConstants.START_ELEMENT:
				processStartElement(reader.getLocalName());
				break;
			case XMLStreamConstants.END_ELEMENT:
				processEndElement(reader.getLocalName());
				break;
			case XMLStreamConstants.CHARACTERS:
			case XMLStreamConstants.CDATA:
				processText(reader.getText());
			}
			event = reader.next();
		}
		// The reader is closed here, so the caller must not read from it afterwards.
		reader.close();

		return this.phrase;
	}

	private void processStartElement(String tag) throws XMLStreamException {
		// Lowercasing makes `QA`, `Span` and `X1` match the lowercase tag constants.
		tag = tag.toLowerCase();
		PhraseTag qaCheckedTag = new PhraseTag();
		switch (state) {
		case STATE_MAIN_MRK:
			// Any element other than `qa` at the top throws, so the root is always a `qawarn`
			// span.
			if (TAG_MRK.equals(tag)) {
				state = STATE_MRK;
				qaCheckedTag.setTagName(QaCheckedPhraseParserProcessor.TAG_SPAN);
				qaCheckedTag
						.setTagType(PhraseTag.TYPE_SPAN);
				qaCheckedTag.setClassName("qawarn");
				lastTag = qaCheckedTag;
				phrase.setRootTag(qaCheckedTag);
			} else {
				throw new XMLStreamException(
						"File corrupt: invalid state for new elements (STATE_MAIN_MRK).");
			}
			break;
		case STATE_MRK:
			if (TAG_WARNING.equals(tag)) {
				// The warning is attached to the innermost open element. The warning element gets
				// no node of its own.
				phrase.getRootTag().getInternalTag(internalTagNumber)
						.addSuggestion(readSuggestion());
			} else if (TAG_MRK.equals(tag)) {
				qaCheckedTag.setTagName(QaCheckedPhraseParserProcessor.TAG_SPAN);
				qaCheckedTag
						.setTagType(PhraseTag.TYPE_SPAN);
				qaCheckedTag.setClassName("qawarn");
				lastTag = qaCheckedTag;
				phrase.getRootTag().getInternalTag(internalTagNumber)
						.addElement(qaCheckedTag);
				internalTagNumber++;
			} else if (TAG_SPAN.equals(tag)) {
				qaCheckedTag.setTagName(QaCheckedPhraseParserProcessor.TAG_SPAN);
				qaCheckedTag
						.setTagType(PhraseTag.TYPE_SPAN);
				// The span's own attributes are kept as preformatted `name="value"` strings. A
				// `contenteditable="false"` among them marks the node not editable.
				qaCheckedTag.setOtherParams(readAttributes());
				lastTag = qaCheckedTag;
				phrase.getRootTag().getInternalTag(internalTagNumber)
						.addElement(qaCheckedTag);
				internalTagNumber++;
			} else if (TAG_WBR.equals(tag)) {
				qaCheckedTag.setTagName(QaCheckedPhraseParserProcessor.TAG_WBR);
				qaCheckedTag
						.setTagType(PhraseTag.TYPE_SPAN);
				phrase.getRootTag().getInternalTag(internalTagNumber)
						.addElement(qaCheckedTag);
			} else if (tag.startsWith("x")) {
				qaCheckedTag
						.setTagType(PhraseTag.TYPE_TEXT);
				qaCheckedTag.setContent("&lt;" + tag + "/&gt;");
				phrase.getRootTag().getInternalTag(internalTagNumber)
						.addElement(qaCheckedTag);
			} else {
				throw new XMLStreamException(
						"File corrupt: invalid state for new elements (STATE_MRK).");
			}
			break;
		default:
			throw new XMLStreamException(
					"File corrupt: invalid state for new elements.");
		}
	}

	private void processEndElement(String tag) throws XMLStreamException {
		tag = tag.toLowerCase();
		switch (state) {
		case STATE_MAIN_MRK:
			break;
		case STATE_MRK:
			// Closing one level moves `lastTag` back to the parent. When the root closes, the
			// depth drops from 0 to -1, which `getInternalTag` treats like 0, so `lastTag` becomes
			// the root.
			if (TAG_MRK.equals(tag)) {
				internalTagNumber--;
				lastTag = phrase.getRootTag().getInternalTag(internalTagNumber);
			} else if (TAG_SPAN.equals(tag)) {
				internalTagNumber--;
				lastTag = phrase.getRootTag().getInternalTag(internalTagNumber);
			} else if (TAG_WARNING.equals(tag)) {
				// do nothing
			} else if (TAG_WBR.equals(tag)) {
				// do nothing
			} else if (tag.startsWith("x")) {
				// do nothing
			}
			else {
				throw new XMLStreamException(
						"File corrupt: invalid state for end elements (STATE_MRK).");
			}
			break;
		default:
			throw new XMLStreamException(
					"File corrupt: invalid state for end elements.");
		}
	}

	/**
	 * Both states append the escaped text as a new text child of `lastTag`. Consecutive text
	 * events become separate child nodes, not one.
	 */
	private void processText(String text) throws XMLStreamException {
		PhraseTag qaCheckedTag = new PhraseTag();
		switch (state) {
		case STATE_MAIN_MRK:
			qaCheckedTag.setTagType(PhraseTag.TYPE_TEXT);
			qaCheckedTag.setContent(TextUtils.encodeXMLSpecials(text));
			lastTag.addElement(qaCheckedTag);
			break;
		case STATE_MRK:
			qaCheckedTag.setTagType(PhraseTag.TYPE_TEXT);
			qaCheckedTag.setContent(TextUtils.encodeXMLSpecials(text));
			lastTag.addElement(qaCheckedTag);
			break;
		default:
			throw new XMLStreamException(
					"File corrupt: invalid state for text elements.");
		}
	}

	/**
	 * Reads `type`, then `count`, then `value1`…`valueN`. A count of 0 or less adds no params. A
	 * missing `valueN` attribute adds a null param.
	 */
	private SuggestionDTO readSuggestion() {
		String type = readAttribute(ATTR_TYPE);

		SuggestionDTO suggestionDTO = new SuggestionDTO(type);
		String countSTR = readAttribute(ATTR_COUNT);
		int count = TextUtils.parseToIntValue(countSTR);
		if (count > 0) {
			for (int i = 0; i < count; i++) {
				String value = readAttribute(ATTR_VALUE + (i + 1));
				suggestionDTO.addParam(value);
			}
		}

		return suggestionDTO;
	}

	/**
	 * Returns the first attribute with that local name, or null when none matches.
	 */
	private String readAttribute(String attribute) {
		String value = null;
		int attribCount = reader.getAttributeCount();
		for (int i = 0; i < attribCount; i++) {
			if (attribute.equals(reader.getAttributeLocalName(i))) {
				value = reader.getAttributeValue(i);
				value = XMLUtils.processCharacterEntities(value, true);
				break;
			}
		}
		return value;
	}

	private List<String> readAttributes() {
		List<String> attributes = new ArrayList<String>();
		int attribCount = reader.getAttributeCount();
		for (int i = 0; i < attribCount; i++) {
			String attrName = reader.getAttributeLocalName(i);
			String attrValue = reader.getAttributeValue(i);
			attrValue = XMLUtils.processCharacterEntities(attrValue, true);

			// The value is re-escaped so the stored string can be written straight into a start
			// tag by `PhraseTag.getParams`.
			attributes.add(attrName + "=\"" + encodeAttributeValue(attrValue) + "\"");
		}
		return attributes;
	}

	private static String encodeAttributeValue(String value) {
		if (value == null)
			return null;
		return value.replace("&", "&amp;").replace("\"", "&quot;")
				.replace("'", "&#39;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
