/*
 * Holds string constants that serve as lookup keys for localized text. Most constants have their
 * own name as their value, so a key can be logged or passed on as it is; each value must match the
 * key under which its translation is stored.
 */
package com.calrario.webservices.mediators.tmmanager.localization;

/**
 * Contains constants that correspond to localization strings, serving
 * as keys against which the corresponding translated values can be looked up.
 */
public class TmManagerLocalizationGroup {
	/**
	 * Unlike the message keys below, this constant and the next one name groups of entries, and
	 * their values differ from the constant names.
	 */
	public static  final String TM_LOCALIZATION_GROUP = "COMMON";
	public static  final String LANGUAGE_CODE_GROUP = "LANGUAGE_CODE";
	/**
	 * Same spelling as one of the values that ProjectsComparator sorts to the front of project
	 * sets.
	 */
	public static  final String ALL = "ALL";
	public static  final String CANNOT_PARSE_RESPONSE_FOR_MEMORY_DOCUMENTS = "CANNOT_PARSE_RESPONSE_FOR_MEMORY_DOCUMENTS";
	public static  final String CANNOT_PARSE_RESPONSE_FOR_MEMOERY_UNITS = "CANNOT_PARSE_RESPONSE_FOR_MEMOERY_UNITS";
	/**
	 * The keys from here to the end name failed memory, unit, document, tag and service
	 * operations, each with a value equal to its constant name.
	 */
	public static final String CANNOT_OBTAIN_DOCUMENTS = "CANNOT_OBTAIN_DOCUMENTS";
	public static final String CANNOT_DELETE_UNITS = "CANNOT_DELETE_UNITS";
	public static final String CANNOT_APPROVE_MEMORY = "CANNOT_APPROVE_MEMORY";
	public static final String CANNOT_OBTAIN_UNITS = "CANNOT_OBTAIN_UNITS";
	public static final String CANNOT_MODIFY_UNIT = "CANNOT_MODIFY_UNIT";
	public static final String ODD_NUMBER_OF_TAGS = "ODD_NUMBER_OF_TAGS";
	public static final String TOO_MANY_CLOSING_TAGS = "TOO_MANY_CLOSING_TAGS";
	public static final String CANNOT_CHANGE_STATE = "CANNOT_CHANGE_STATE";
	public static final String CANNOT_UPDATE_MEMORY = "CANNOT_UPDATE_MEMORY";
	public static final String CANNOT_ADD_UNIT_TO_MEMORY = "CANNOT_ADD_UNIT_TO_MEMORY";
	public static final String CANNOT_CREATE_MEMORY = "CANNOT_CREATE_MEMORY";
	public static final String CANNOT_IMPORT_MEMORY = "CANNOT_IMPORT_MEMORY";
	public static final String CANNOT_EXPORT_MEMORY = "CANNOT_EXPORT_MEMORY";
	public static final String CANNOT_APLY_MEMORY = "CANNOT_APLY_MEMORY";
	public static final String CANNOT_DISPLAY_BACKGROUND_TASKS = "CANNOT_DISPLAY_BACKGROUND_TASKS";
	public static final String CANNOT_LOGIN_TO_THE_SERVICE = "CANNOT_LOGIN_TO_THE_SERVICE";
	public static final String CANNOT_CHANGE_XLIFF_DOC = "CANNOT_CHANGE_XLIFF_DOC";
	public static final String CANNOT_UPDATE_TAGS = "CANNOT_UPDATE_TAGS";
}
