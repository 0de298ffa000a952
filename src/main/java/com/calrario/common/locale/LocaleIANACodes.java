package com.calrario.common.locale;

import java.util.Arrays;

/**
 * The language codes known to the applications.
 */
public class LocaleIANACodes {

	/**
	 * Known languages; the constant names are the normalized codes (language_REGION).
	 */
	public enum LANGUAGE_CODE {
		/**
		 * The names must stay language_REGION, because LocaleUtils matches normalized codes
		 * against them by name.
		 */
		af_ZA, ar_AE, ar_EG, ar_SA, az_AZ, be_BY, bg_BG, bn_IN, bs_BA, ca_ES, cs_CZ, cy_GB, da_DK, de_AT, de_CH, de_DE,
		el_GR, en_AU, en_CA, en_GB, en_IE, en_US, es_AR, es_ES, es_MX, es_US, et_EE, eu_ES, fa_IR, fi_FI, fr_BE, fr_CA,
		fr_CH, fr_FR, ga_IE, gl_ES, gu_IN, he_IL, hi_IN, hr_HR, hu_HU, hy_AM, id_ID, is_IS, it_CH, it_IT, ja_JP, ka_GE,
		kk_KZ, ko_KR, lt_LT, lv_LV, mk_MK, ms_MY, mt_MT, nb_NO, nl_BE, nl_NL, nn_NO, pl_PL, pt_BR, pt_PT, ro_RO, ru_RU,
		sk_SK, sl_SI, sq_AL, sr_RS, sv_SE, th_TH, tr_TR, uk_UA, ur_PK, vi_VN, zh_CN, zh_HK, zh_TW
	}

	/**
	 * Gives "en_US"; getCodeOfLanguage prefers it for a bare "en".
	 */
	public static final String DEFAULT_LANGUAGE = LANGUAGE_CODE.en_US.name();

	/**
	 * One row per known language: [0] is its IANA code (language-REGION).
	 */
	public static final String[][] LANGCODES = Arrays.stream(LANGUAGE_CODE.values())
			.map(code -> new String[] { code.name().replace('_', '-') })
			.toArray(String[][]::new);

}
