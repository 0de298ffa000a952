/*
 * Strips the first fitting ending from a lower-cased word, keeping at least three letters, and
 * stems lists word by word.
 */
package com.calrario.common.text;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Reduces English words to a stem by cutting common inflection endings, so that "translating", "translated" and
 * "translates" all give "translat".
 */
public class StemmerFacade {

	private static final String[] ENDINGS = { "ing", "ed", "es", "ly", "s" };
	private static final int MIN_STEM = 3;

	public String stemmWord(String word) throws TextUtilsException {
		if (word == null) {
			throw new TextUtilsException("No word to stem", null);
		}
		String stem = word.toLowerCase(Locale.ENGLISH);
		// "studies" loses "ies" and gains "y", giving "study"; this is checked before ENDINGS, or
		// "es" would cut it to "studi".
		if (stem.endsWith("ies") && stem.length() - 3 >= MIN_STEM) {
			return stem.substring(0, stem.length() - 3) + "y";
		}
		// "es" comes before "s", so "translates" gives "translat", not "translate"; "bus" stays as
		// it is, since "bu" is too short.
		for (String ending : ENDINGS) {
			if (stem.endsWith(ending) && stem.length() - ending.length() >= MIN_STEM) {
				return stem.substring(0, stem.length() - ending.length());
			}
		}
		return stem;
	}

	public List<String> stemmWordList(List<String> words) throws TextUtilsException {
		List<String> stems = new ArrayList<String>();
		for (String word : words) {
			stems.add(stemmWord(word));
		}
		return stems;
	}
}
