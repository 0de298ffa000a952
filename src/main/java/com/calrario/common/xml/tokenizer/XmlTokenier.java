/*
 * Cuts a text into alternating text and tag tokens in one left-to-right pass of the tag pattern.
 */
package com.calrario.common.xml.tokenizer;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Splits XML text into tag and text tokens; joining the tokens' texts gives back the input.
 */
public class XmlTokenier {

	private static final Pattern TAG = Pattern.compile("<[^>]*>");

	private final String text;

	public XmlTokenier(String text) {
		this.text = text;
	}

	public List<XmlToken> process() {
		List<XmlToken> tokens = new ArrayList<XmlToken>();
		Matcher matcher = TAG.matcher(text);
		int position = 0;
		while (matcher.find()) {
			// Empty gaps are skipped, so two adjacent tags give no empty text token between them.
			if (matcher.start() > position) {
				tokens.add(new XmlToken(false, text.substring(position, matcher.start())));
			}
			tokens.add(new XmlToken(true, matcher.group()));
			position = matcher.end();
		}
		// Text after the last tag, or the whole text when it has no tags, becomes the final token.
		if (position < text.length()) {
			tokens.add(new XmlToken(false, text.substring(position)));
		}
		return tokens;
	}

}
