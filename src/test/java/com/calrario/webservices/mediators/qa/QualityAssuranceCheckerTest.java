/*
 * Runs QualityAssuranceChecker on a target phrase against a fixed source that has inline tags. The
 * spellchecker is a dynamic proxy that records each phrase it receives and answers with a supplied
 * function. checker() sets the languages and turns on spelling and QA; passing null leaves out the
 * spellchecker or the QA service. The tests check the text sent for spelling, the phrase returned
 * with warning spans, the root-node warning parameters and the warning flags. They also expect a
 * language without spellcheck to send nothing and a malformed reply to throw ParserException.
 */
package com.calrario.webservices.mediators.qa;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calrario.qa.Qa;
import com.calrario.webservices.mediators.qa.parsers.ParserException;
import com.calrario.webservices.mediators.spellchecker.ISpellWebserviceMethods;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import org.junit.jupiter.api.Test;

class QualityAssuranceCheckerTest {
	/**
	 * An editor tag span that the tests expect to come back unchanged in the result, while the
	 * text sent for spelling shows numbered placeholders in its place.
	 */
	private static final String TAGS = "<span contenteditable=\"false\" class=\"zTags\"><wbr/>{i}<wbr/></span>";

	/**
	 * Filled by the proxy on every spellchecker call, so a test can check what was sent, or that
	 * nothing was.
	 */
	private final List<String> spellchecked = new ArrayList<String>();

	/**
	 * A spellchecker that finds "teh" misspelled and suggests "the"; its reply is made by the given function otherwise.
	 */
	private ISpellWebserviceMethods spellchecker(Function<String, String> reply) {
		// Whatever interface method is called, its fifth argument is read as the phrase, recorded,
		// and passed to the reply function, whose string is returned.
		return (ISpellWebserviceMethods) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {ISpellWebserviceMethods.class},
				(proxy, method, args) -> {
					String phrase = (String) args[4];
					spellchecked.add(phrase);
					return reply.apply(phrase);
				});
	}

	private static String markTeh(String phrase) {
		// The phrase is escaped first so the reply stays well-formed XML; each teh then closes the
		// correct span w0, opens a misspell span w1 suggesting the, and reopens a correct span w2.
		String text = phrase.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
		return "<?xml version='1.0' encoding='UTF-8'?><sentence><span id=\"w0\" class=\"correct\">"
				+ text.replace("teh", "</span><span id=\"w1\" class=\"misspell\"><suggest>the</suggest><word>teh</word></span><span id=\"w2\" class=\"correct\">")
				+ "</span></sentence>";
	}

	private QualityAssuranceChecker checker(String phrase, Function<String, String> reply, Qa qa) {
		// The source Read the <g>book</g> (now) is the same in every test, so a target equal to it
		// counts as source copied into target.
		QaPhraseTo phraseTo = new QaPhraseTo("Read the <g>book</g> (now)", phrase, true, null, null, null);
		// A null reply leaves the spellchecker slot of QaServicesTo null.
		QualityAssuranceChecker checker = new QualityAssuranceChecker("7", phraseTo,
				new QaServicesTo(reply == null ? null : spellchecker(reply), qa, null, null, null));
		checker.setLanguages("en_GB", "en_US");
		checker.turnOnSpellchecker("acme", "project", "en_US");
		checker.turnOnQA(null);
		return checker;
	}

	@Test
	void phraseWithTagsIsSpellcheckedAndQaChecked() throws Exception {
		// Expected warnings: ;; as repeated punctuation, teh as misspelled with the suggested, and
		// the unclosed bracket reported on the root node.
		QualityAssuranceChecker checker = checker("Read;; " + TAGS + " teh book (now", QualityAssuranceCheckerTest::markTeh, new Qa());
		checker.process();

		// In the text sent for spelling, the tag span becomes five numbered placeholders, each
		// surrounded by spaces.
		assertEquals("Read;;  <0/>  <1/>  <2/>  <3/>  <4/>  teh book (now", spellchecked.get(0));
		assertEquals("Read<span id=\"q71\" class=\"qawarn\" count=\"1\"  value1=\"MultiplePunctuationMarks\">;;</span> " + TAGS
				+ " <span id=\"s71\" class=\"misspell\" count=\"1\" value1=\"the\">teh</span> book (now", checker.getFinalPhraseString());
		assertEquals(" count=\"1\"  value1=\"UnevenNumberofOpeningAndClosingBrackets\"", checker.getRootNodeParams());
		assertTrue(checker.isSpellWarnings());
		assertTrue(checker.isQaWarnings());
		assertTrue(checker.getMedtronicQaResponse() != null);
	}

	@Test
	void cleanPhraseKeepsItsText() throws Exception {
		String phrase = "Read the " + TAGS + " book";
		QualityAssuranceChecker checker = checker(phrase, QualityAssuranceCheckerTest::markTeh, new Qa());
		checker.process();
		assertEquals(phrase, checker.getFinalPhraseString());
		assertFalse(checker.isSpellWarnings());
		assertFalse(checker.isQaWarnings());
		assertTrue(checker.isPhraseCorrect());
	}

	@Test
	void languageWithoutSpellcheckIsNotSent() throws Exception {
		QualityAssuranceChecker checker = checker("Read teh book", QualityAssuranceCheckerTest::markTeh, null);
		// Changing the target language after checker() is expected to make process skip the
		// spellchecker, so nothing is recorded and the text is returned as it was.
		checker.turnOnSpellchecker("acme", "project", "tlh");
		checker.process();
		assertEquals("Read teh book", checker.getFinalPhraseString());
		assertTrue(spellchecked.isEmpty());
	}

	@Test
	void malformedSpellcheckerReplyIsRefused() {
		// This reply never closes its span element, so parsing it fails.
		QualityAssuranceChecker checker = checker("Read teh book", phrase -> "<sentence><span class=\"correct\">" + phrase + "</sentence>", null);
		assertThrows(ParserException.class, checker::process);
	}

	@Test
	void qaFindsSourceCopiedIntoTarget() throws Exception {
		QualityAssuranceChecker checker = checker("Read the <g>book</g> (now)", null, new Qa());
		// Before process runs, the phrase is not reported as correct.
		assertFalse(checker.isPhraseCorrect());
		checker.process();
		assertEquals(" count=\"1\"  value1=\"IdenticaSourceAndTarget\"", checker.getRootNodeParams());
	}
}
