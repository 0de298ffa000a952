/*
 * Turns a source and target language into one combination string of the form SOURCE-TARGET.
 */
package com.calrario.webappcommon.machinetranslation;

import com.calrario.common.locale.LocaleUtils;

public class MachineTranslationUtils {

	public static String prepareLanguageCombinationForSafaba(String srcLang,
			String tgtLang) {

		String srcLangRep = LocaleUtils.getNormalizedLangCode(srcLang);
		String tgtLangRep = LocaleUtils.getNormalizedLangCode(tgtLang);
		// Underscores are removed and the code is upper-cased; for example, if normalization
		// yields "en_US" and "de_DE", the result is "ENUS-DEDE".
		String finalSrcLang = srcLangRep.replace("_", "").toUpperCase();
		String finalTgtLang = tgtLangRep.replace("_", "").toUpperCase();

		return finalSrcLang.toUpperCase() + "-" + finalTgtLang.toUpperCase();
	}
}
