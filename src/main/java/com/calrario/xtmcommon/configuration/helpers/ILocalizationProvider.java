package com.calrario.xtmcommon.configuration.helpers;

/**
 * Gives localized texts by group and key.
 */
public interface ILocalizationProvider {

	/**
	 * A text is addressed by the pair of group and key.
	 */
	String getMessage(String group, String key);

}
