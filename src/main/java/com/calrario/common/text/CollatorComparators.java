package com.calrario.common.text;

import java.text.Collator;

/**
 * Base of comparators that order texts as people read them, by the collator of the default locale.
 */
public abstract class CollatorComparators {

	protected static int compare(String text1, String text2) {
		// A new collator is made on each call, so it follows the current default locale.
		return Collator.getInstance().compare(text1, text2);
	}
}
