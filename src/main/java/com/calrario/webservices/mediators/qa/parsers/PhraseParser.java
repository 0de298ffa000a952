/*
 * Turns phrase strings into Phrase trees using a StAX reader. Each method stores the raw text,
 * encodes it as UTF-8, opens a non-coalescing reader and hands it to one of three processors:
 * plain, spell-checked or QA-checked. Each processor fills the Phrase it is given, and the method
 * returns that same Phrase. Reader and I/O exceptions are logged and turned into ParserException,
 * with the input text in the message. The main method runs three sample parses in a row, passing
 * the tags taken from the first phrase into the spell-check serialization.
 */
package com.calrario.webservices.mediators.qa.parsers;

import com.calrario.common.XTMLogger;
import com.calrario.common.exception.ExceptionUtil;
import com.calrario.common.xml.XmlReaderFactory;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

public class PhraseParser {
    private static XTMLogger logger = new XTMLogger(PhraseParser.class);

    public PhraseParser() {
    }

    /**
     * Wraps the given text in a phrase element and parses it into the phrase.
     *
     * @param   phrase        - phrase to fill
     * @param   phraseString  - text to parse
     *
     * @return  the filled phrase
     *
     * @throws  ParserException
     */
    public Phrase parsePhrase(Phrase phrase, String phraseString)
                       throws ParserException {

    	phrase.setOriginalText(phraseString);
		// Wrapping in <phrase> turns a fragment made of bare text and several sibling elements
		// into one well-formed document. The processor also requires this root name.
		String packedPhrase = Phrase.PHRASE_START_TAG + phraseString + Phrase.PHRASE_END_TAG;
		
		try {
			// UTF-8 is a charset every Java platform must support, so the encoding branch below is
			// not reached for this name.
			byte[] currentXmlBytes = packedPhrase.getBytes("UTF-8");
			ByteArrayInputStream in = new ByteArrayInputStream(currentXmlBytes);
			// A non-coalescing reader can deliver one run of text as several CHARACTERS events;
			// the processor relies on this to see a lone "<", ">" or "&".
			XMLStreamReader parser = XmlReaderFactory.getXMLStreamReaderNoCoalescing(in);
			PhraseParserProcessor processor = new PhraseParserProcessor();
			processor.parseDocument(parser, phrase);
			parser.close();
			in.close();
		} catch (FileNotFoundException e) {
			logger.error("File not found exception while parsing file.");
			throw new ParserException("FileNotFoundException while parsing phrase: " + phraseString + ".");
		} catch (XMLStreamException e) {
			logger.error("XML stream exception while parsing file.");
			throw new ParserException("XMLStreamException while parsing phrase: " + phraseString + ".");
		} catch (UnsupportedEncodingException e) {
			logger.error("Unsupported encoding exception while parsing file.");
			throw new ParserException("UnsupportedEncodingException while parsing phrase: " + phraseString + ".");
		} catch (IOException e) {
			logger.error("Error while closing files.");
			throw new ParserException("Error while closing files when parsing phrase: " + phraseString + ".");
		}
		
		return phrase;
	}
    
	/**
	 * No root wrapper is added here, so the input must already be a complete XML document.
	 */
	public Phrase parseSpellcheckedPhrase(Phrase phrase,String spellcheckedPhraseString) throws ParserException {
		phrase.setOriginalText(spellcheckedPhraseString);
		try {
			byte[] currentXmlBytes = spellcheckedPhraseString.getBytes("UTF-8");
			ByteArrayInputStream in = new ByteArrayInputStream(currentXmlBytes);
			XMLStreamReader parser = XmlReaderFactory.getXMLStreamReaderNoCoalescing(in);
			SpellcheckedPhraseParserProcessor processor = new SpellcheckedPhraseParserProcessor();
			try {
	        	processor.parseDocument(parser, phrase);
			} finally {
	        	parser.close();
	        	in.close();
			}
		} catch (FileNotFoundException e) {
			logger.error("File not found exception while parsing file.");
			throw new ParserException("FileNotFoundException while parsing phrase: " + spellcheckedPhraseString + ".", e);
		} catch (XMLStreamException e) {
			logger.error("XML stream exception while parsing file.");
			throw new ParserException("XMLStreamException while parsing phrase: " + spellcheckedPhraseString + "; "
					+ e.getMessage(), e);
		} catch (UnsupportedEncodingException e) {
			logger.error("Unsupported encoding exception while parsing file.");
			throw new ParserException("UnsupportedEncodingException while parsing phrase: " + spellcheckedPhraseString + ".",
					e);
		} catch (IOException e) {
			logger.error("Error while closing files.");
			throw new ParserException("Error while closing phrase: " + spellcheckedPhraseString + ".", e);
		} catch (Exception e) {
			logger.error("Unknown error");
			throw new ParserException("Unknown error", e);
		}
		return phrase;
	}

	/**
	 * This variant has neither a finally block nor a catch-all, so runtime exceptions from the
	 * processor pass through unchanged.
	 */
	public Phrase parseQACheckedPhrase(Phrase phrase, String qaCheckedPhraseString) throws ParserException {
		phrase.setOriginalText(qaCheckedPhraseString);
		try {
			byte[] currentXmlBytes = qaCheckedPhraseString.getBytes("UTF-8");
			ByteArrayInputStream in = new ByteArrayInputStream(currentXmlBytes);
			XMLStreamReader parser = XmlReaderFactory.getXMLStreamReaderNoCoalescing(in);
			QaCheckedPhraseParserProcessor processor = new QaCheckedPhraseParserProcessor();
			processor.parseDocument(parser, phrase);
			parser.close();
			in.close();
		} catch (FileNotFoundException e) {
			logger.error("File not found exception while parsing file.");
			throw new ParserException("FileNotFoundException while parsing phrase: " + qaCheckedPhraseString + ".");
		} catch (XMLStreamException e) {
			logger.error("XML stream exception while parsing file.");
			throw new ParserException("XMLStreamException while parsing pharse:" + qaCheckedPhraseString + "; " + e.getMessage());
		} catch (UnsupportedEncodingException e) {
			logger.error("Unsupported encoding exception while parsing file.");
			throw new ParserException("UnsupportedEncodingException while parsing phrase: " + qaCheckedPhraseString + ".");
		} catch (IOException e) {
			logger.error("Error while closing files.");
			throw new ParserException("Error while closing files while parsing phrase: " + qaCheckedPhraseString + ".");
		}
		return phrase;
	}
    
    public static void main(String[] args) {
    	Phrase phrase = testBS();
    	// The result of the first sample is passed on, so its tags list serves as the replacement
    	// list for the spell-check output.
    	testAS(phrase);
    	testQa();
	}
    
    private static Phrase testBS() {
    	String text = "en_GB<span contenteditable=\"false\" class=\"zTags\"><wbr/>{i}<wbr/></span>English, United Kingdom";
    	Phrase phrase = new Phrase();
    	try {
        	PhraseParser parser = new PhraseParser();
        	parser.parsePhrase(phrase, text);
        	// The explicit call is optional here; getNoTagsContent builds the same content on
        	// first use.
        	phrase.prepareNoTagsContent();
			System.out.println(phrase.getNoTagsContent());
		} catch (ParserException e) {
			logger.error(ExceptionUtil.getStackTrace(e));
		}
    	
    	return phrase;
    }
    
    private static Phrase testAS(Phrase spellingPhrase) {
    	Phrase spellcheckedPhrase = new Phrase();
    	String spellcheckedText = "<?xml version='1.0' encoding='UTF-8' standalone='yes'?><sentence><span id=\"w0\" class=\"correct\">&#160;&lt;0&gt;&#160;term&#160;&lt;1&gt;&#160;&#160;&#160;&lt;2&gt;&#160;term&#160;&lt;3&gt;&#160;&#160;&#160;&lt;4&gt;&#160;s\u0142owo&#160;specjalne&#160;&lt;5&gt;&#160;&#160;-&#160;</span><span id=\"w1\" class=\"misspell\"><suggest>everyman</suggest><suggest>rebirthing</suggest><suggest>evergreen</suggest><suggest>Eurythmics</suggest><word>everything</word></span><span id=\"w2\" class=\"correct\">&#160;we&#160;</span><span id=\"w3\" class=\"misspell\"><suggest>Reed</suggest><suggest>nerd</suggest><suggest>Neeson</suggest><suggest>nereid</suggest><suggest>neodym</suggest><suggest>Newada</suggest><word>need</word></span><span id=\"w4\" class=\"correct\">&#160;.</span></sentence>";
    	try {
        	PhraseParser parser = new PhraseParser();
        	parser.parseSpellcheckedPhrase(spellcheckedPhrase, spellcheckedText);
        	// Passing the list switches serialization to the tagged form, and "1" becomes the
        	// prefix for start-tag ids.
        	System.out.println("a:" + spellcheckedPhrase.getSerializedPhrase("1", spellingPhrase.getTags()));
		} catch (ParserException e) {
			logger.error(ExceptionUtil.getStackTrace(e));
		}
    	
    	return spellcheckedPhrase;
    }
    
    private static void testQa() {
    	Phrase qaCheckedPhrase = new Phrase();
    	String qaCheckedText = "<mrk:qa xmlns:mrk=\"urn:calrario-qa\"><warning type=\"IdenticaSourceAndTarget\"/>a\u00a0<span contenteditable=\"false\" class=\"zTags\" ><wbr/>{i}<wbr/></span>b\u00a0<mrk:qa><warning type=\"MultiplePunctuationMarks\"/><warning type=\"UnevenNumberofOpeningAndClosingBrackets\"/>;;</mrk:qa></mrk:qa>";
    	try {
        	PhraseParser parser = new PhraseParser();
        	parser.parseQACheckedPhrase(qaCheckedPhrase, qaCheckedText);
        	// Only the parse is exercised; the QA phrase is not printed or returned.
        	System.out.println("a:");
		} catch (ParserException e) {
			logger.error(ExceptionUtil.getStackTrace(e));
		}
    }
}
