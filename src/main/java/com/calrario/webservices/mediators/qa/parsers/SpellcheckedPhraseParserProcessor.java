/*
 * Turns spell-checker XML into a `PhraseTag` tree on the given `Phrase`. The expected shape is a
 * `sentence` root holding `span` elements; a span may hold `suggest` and `word` children. A
 * five-value state machine tracks which of these the reader is inside. A span with class
 * `misspell` becomes a `misspell` span node whose content comes from `word` and whose suggestions
 * come from `suggest`. A span with class `correct` becomes a text node that collects the span's
 * own text. Every span node is added directly under the root.
 */
package com.calrario.webservices.mediators.qa.parsers;

import com.calrario.common.text.TextUtils;

import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

public class SpellcheckedPhraseParserProcessor {

	private int state;

	/**
	 * Never changed in this class, so `getInternalTag(internalTagNumber)` always returns the root.
	 */
	private int internalTagNumber = 0;

	private PhraseTag lastTag = null;

	public final static int STATE_SENTENCE = 0;

	public final static int STATE_SPAN = 1;

	public final static int STATE_INSIDE_SPAN = 2;

	public final static int STATE_SUGGEST = 3;

	public final static int STATE_WORD = 4;

	public final static String TAG_SENTENCE = "sentence";
	public final static String TAG_SPAN = "span";
	public final static String TAG_SUGGEST = "suggest";
	public final static String TAG_WORD = "word";
	public final static String ATTR_CLASS = "class";
	public final static String ATTR_CLASS_CORRECT = "correct";
	public final static String ATTR_CLASS_MISSPELL = "misspell";

	private XMLStreamReader reader;
	private Phrase phrase;

	/**
	 * @throws XMLStreamException
	 */
	public Phrase parseDocument(XMLStreamReader reader, Phrase phrase)
			throws XMLStreamException {
		this.reader = reader;
		this.phrase = phrase;
		state = STATE_SENTENCE;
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

		return this.phrase;
	}

	private void processStartElement(String tag) throws XMLStreamException {
		PhraseTag spellCheckedTag = new PhraseTag();
		switch (state) {
		// Any element before `sentence` throws, and so does any text, since `processText` has no
		// case for `STATE_SENTENCE`.
		case STATE_SENTENCE:
			if (TAG_SENTENCE.equals(tag)) {
				state = STATE_SPAN;
				spellCheckedTag
						.setTagName(SpellcheckedPhraseParserProcessor.TAG_SENTENCE);
				spellCheckedTag
						.setTagType(PhraseTag.TYPE_SPAN);
				lastTag = spellCheckedTag;
				phrase.setRootTag(spellCheckedTag);
			} else {
				throw new XMLStreamException(
						"File corrupt: invalid state for new elements (NODE_USER).");
			}
			break;
		case STATE_SPAN:
			if (TAG_SPAN.equals(tag)) {
				state = STATE_INSIDE_SPAN;

				// The class is read from the current start element, so it must be checked before
				// the reader advances.
				if (ATTR_CLASS_MISSPELL.equals(readClassName())) {
					spellCheckedTag
							.setTagName(SpellcheckedPhraseParserProcessor.TAG_SPAN);
					spellCheckedTag
							.setTagType(PhraseTag.TYPE_SPAN);
					spellCheckedTag.setClassName(ATTR_CLASS_MISSPELL);
					lastTag = spellCheckedTag;
					phrase.getRootTag().getInternalTag(internalTagNumber)
							.addElement(spellCheckedTag);
				} else if (ATTR_CLASS_CORRECT.equals(readClassName())) {
					spellCheckedTag.setTagName("");
					spellCheckedTag
							.setTagType(PhraseTag.TYPE_TEXT);
					lastTag = spellCheckedTag;
					phrase.getRootTag().getInternalTag(internalTagNumber)
							.addElement(spellCheckedTag);
				}
			} else {
				throw new XMLStreamException(
						"File corrupt: invalid state for new elements (NODE_USER).");
			}
			break;
		case STATE_INSIDE_SPAN:
			// Other elements inside a span are ignored without a state change. An element opened
			// inside `suggest` or `word` reaches the default branch and throws.
			if (TAG_SUGGEST.equals(tag)) {
				state = STATE_SUGGEST;
			} else if (TAG_WORD.equals(tag)) {
				state = STATE_WORD;
			}
			break;
		default:
			throw new XMLStreamException(
					"File corrupt: invalid state for new elements.");
		}

	}

	private void processEndElement(String tag) throws XMLStreamException {
		switch (state) {
		case STATE_SENTENCE:
			break;
		case STATE_SPAN:
			break;
		case STATE_INSIDE_SPAN:
			// Closing a span makes the root the target again, so stray text between spans cannot
			// reach the previous span.
			state = STATE_SPAN;
			lastTag = phrase.getRootTag().getInternalTag(internalTagNumber);
			break;
		case STATE_SUGGEST:
			state = STATE_INSIDE_SPAN;
			break;
		case STATE_WORD:
			state = STATE_INSIDE_SPAN;
			break;
		default:
			throw new XMLStreamException(
					"File corrupt: invalid state for end elements.");
		}
	}

	private void processText(String text) throws XMLStreamException {
		switch (state) {
		// Text directly in the sentence, such as whitespace between spans, is ignored.
		case STATE_SPAN:

			break;
		case STATE_INSIDE_SPAN:
			// span
			if (lastTag.getTagType() == PhraseTag.TYPE_TEXT) {
				lastTag.addContent(TextUtils.encodeXMLSpecials(text));
			}

			break;
		case STATE_SUGGEST:
			// Each suggestion text becomes a `SuggestionDTO` whose type is the suggested word. It
			// is escaped only later, when rendered as a `valueN` attribute.
			lastTag.addSuggestion(new SuggestionDTO(text));
			break;
		case STATE_WORD:
			// `setContent` replaces, so the node keeps only the last text event of the `word`
			// element.
			lastTag.setContent(TextUtils.encodeXMLSpecials(text));
			break;
		default:
			throw new XMLStreamException(
					"File corrupt: invalid state for text elements.");
		}
	}

	private String readClassName() {
		String className = null;
		int attribCount = reader.getAttributeCount();
		for (int i = 0; i < attribCount; i++) {
			if (ATTR_CLASS.equals(reader.getAttributeLocalName(i))) {
				className = reader.getAttributeValue(i);
				break;
			}
		}
		return className;
	}
}
