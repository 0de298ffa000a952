/*
 * Decides whether a spellchecker reply reports no misspellings by searching it for a misspell
 * span, such as one with id "w3". The check passes only when the reply is non-null and contains no
 * such span.
 */
package com.calrario.webservices.mediators.qa;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpellcheckerResponseComparator {
	
	/**
	 * Matches misspelling spans with any numeric id (w0, w1, ..., w10 and above).
	 */
	private static final String SPAN_W_MISSPEL = "<span id=\"w[0-9]+\" class=\"misspell\">";
	
	public SpellcheckerResponseComparator (){}

	public boolean compareWithNoErrorSentence(String initialPhrase, String spellcheckedPhrase){

		boolean response = true;

		String sourceTemplate = new StringBuilder().
				append("<?xml version='1.0' encoding='UTF-8' standalone='yes'?><sentence><span id=\"w0\" class=\"correct\">").
				append(initialPhrase).
				append("</span>").
				append("</sentence>").
				toString();

		// The pattern needs exactly this attribute order and this quoting, so a span with class
		// before id would not match.
		Pattern p = Pattern.compile(SPAN_W_MISSPEL);
		boolean misspellingFound = false;
		if (spellcheckedPhrase != null) {
			Matcher m = p.matcher(spellcheckedPhrase);
			misspellingFound = m.find();
		}
		
		// A null reply, as after a failed service call, gives false rather than true.
		response = ((spellcheckedPhrase != null) && !misspellingFound);
		
		return response;

	}

}
