package com.calrario.webapps.preparators.editor.configuration;

/**
 * Contains names for different properties that are tied in with configuration
 * service.
 */
public interface ConfigurationCommon {
    /**
     * Every field here is implicitly public, static and final because it is declared in an
     * interface, so the explicit public modifiers on some fields change nothing; all of them are
     * compile-time constants inlined into the classes that use them.
     */
    public static final String AVAILABLE_LOCALES = "avaibleLoc";
    public static final String CONFIGURATION_SAVER = "configuration_saver";
    public static final String CONFIGURATION_PROPERTY = "configuration_property";
    public static final String CONFIGURATION_PROPERTY_VALUE = "configuration_property_value";
    /**
     * These keys name the same settings that appear again later as hyphenated XML attribute names
     * (REWRITE_SOURCE and ATTR_REWRITE_SOURCE, for example), so renaming one of a pair does not
     * rename the other.
     */
    static final String REWRITE_SOURCE = "rewriteSource";
    static final String CHANGING_STATUS = "changingStatus";
    static final String FONT_SIZE = "fontsize";
    static final String FONT_NAME = "fontname";
    static final String FONT_WEIGHT = "fontweight";
    public static final String LAST_PROJECT_LANGUAGE = "lastProjectLanguage";
    public static final String LAST_PROJECT_NAME = "lastProjectName";
    public static final String UNIT_NUMBER = "unitNumber";
    public static final String SHOW_GOOGLE = "showGoogle";
    public static final String SHOW_ONLY_CURRENT = "showOnlyCurrentMatches";
    public static final String SHOW_SEGMENT_ID = "showSegmentId";
    public static final String SHOW_SEGMENT_KEY = "showSegmentKey";
    public static final String AUTO_RUNNING_SPELL = "autoRunningSpell";
    /**
     * The stored key is "runningSpellForICE", not derived from the constant's name, so any code
     * reading it back must use this constant rather than retype the string.
     */
    public static final String RUN_SPELL_FOR_EXACT = "runningSpellForICE";
    public static final String SHOW_QA_IF_WORD_IN_SOURCE = "showQAIfWordInSource";
    public static final String SHOW_COMMENTS = "showComments";

    /**
     * Nothing else in this interface refers to this value.
     */
    static final String DOCUMENT_TYPE_XML_STAX = "XML_STAX";// should be defined
    // at the
    // upper level

    /**
     * A suffix for properties file. This file named as locale string updated
     * with this suffix is used to keep the editor's configuration. For instance
     * if preferredLocale selected by the user is "en-US" the resourse file for
     * configuration would be en-US_configuration.xml
     */
    static final String CONFIGURATION_FILE_NAME_SUFFIX = "_configuration";
    /**
     * A suffix for properties file. This file named as locale string updated
     * with this suffix is used to keep shortcuts applied by the user to work
     * with the editor. For instance if preferredLocale selected by the user is
     * "en-US" the resourse file for configuration would be
     * en-US_shortcuts.xml
     */
    static final String SHORTCUTS_FILE_NAME_SUFFIX = "_shortcuts";

    /**
     * Like the suffixes above, this is appended to a locale string to form a file name.
     */
    static final String CONFIGURATION_BACKUP_FILE_NAME_SUFFIX = "_backup";

    // defaults
    static final String TAHOMA = "Tahoma";
    /**
     * Defaults are held as strings, so FONT_SIZE_11 and SEGMENTS_PER_PAGE_100 must be parsed
     * before any numeric use.
     */
    static final String FONT_SIZE_11 = "11";
    static final String FONT_WEIGHT_NORMAL = "normal";
    /**
     * This default uses an underscore ("en_GB"), whereas the file name examples above use a hyphen
     * ("en-US"), so the two forms are not interchangeable when building names.
     */
    static final String LOCALE_CODE_EN_GB = "en_GB";
    static final String REWRITE_SOURCE_YES = "yes";
    static final String CHANGING_STATUS_YES = "yes";
    // end of defaults

    static final String SEGMENTS_PER_PAGE = "segmentsPerPage";
    /**
     * Default value for SEGMENTS_PER_PAGE, also kept as text.
     */
    static final String SEGMENTS_PER_PAGE_100 = "100";
    
    public static final String CENTRALIZE_ON_CLICK = "centralizeOnClick";
    public static final String CENTRALIZE_ON_KEYBOARD = "centralizeOnKeyboard";
    
    // New version of the file has user info
    static final String NODE_USER = "user";
    /**
     * Element names for the configuration file layout that holds user info; renaming any of them
     * stops older saved files from matching.
     */
    static final String NODE_PREFERENCES = "preferences";
    static final String NODE_LAST_PROJECT = "last-project";
    static final String NODE_PROJECTS = "projects";
    static final String NODE_PROJECT = "project";
    static final String NODE_SEGMENT_FILTERS = "segment-filters";
    static final String NODE_SEGMENT_FILTER = "segment-filter";

    static final String ATTR_ID = "id";
    static final String ATTR_NAME = "name";
    static final String ATTR_FILE_NAME = "filename";
    static final String ATTR_COMPANY = "company";
    static final String ATTR_LANGUAGE = "language";

    static final String ATTR_FONT_NAME = "font-name";
    static final String ATTR_FONT_SIZE = "font-size";
    static final String ATTR_FONT_WEIGHT = "font-weight";
    static final String ATTR_LOCALE_CODE = "locale-code";
    static final String ATTR_CHANGING_STATUS = "changing-status";
    static final String ATTR_REWRITE_SOURCE = "rewrite-source";
    static final String ATTR_SEGMENT_FILTER = "segment-filter";
    static final String ATTR_SHOW_GOOGLE = "show-google";
    static final String ATTR_SHOW_MATCHES_CURRENT = "show-matches-current";
    static final String ATTR_SHOW_SEGMENT_ID = "show-segment-id";
    static final String ATTR_SHOW_COMMENTS = "show-comments";    
    static final String ATTR_UNIT_NUMBER = "unit-number";

    static final String ATTR_SEGMENTS_PER_PAGE = "segments-per-page";
    
    public static final String ATTR_CENTRALIZE_ON_CLICK = "centralize-on-click";
    public static final String ATTR_CENTRALIZE_ON_KEYBOARD = "centralize-on-keyboard";
    public static final String ATTR_SHOW_SEGMENT_KEY = "show-segment-key";
    static final String ATTR_PROJECT_ID = "project-id";
    public static final String ATTR_FILTER_DETAILS = "filter-details";
    public static final String ATTR_FILTER_ACTIVITY = "filter-activity";
    
    static final String ATTR_SHOW_QA_IF_WORD_IN_SOURCE = "show-qa-if-word-in-source";
    static final String ATTR_AUTO_RUNNING_SPELL = "auto-running-spell";
    /**
     * The attribute value spells "running" in full even though the constant name uses "RUNING", so
     * match on the value, not the name.
     */
    static final String ATTR_RUNING_SPELL_FOR_ICE = "running-spell-for-ICE";
    
    public static final String LIMIT_SEGMENTS_TOOLTIP = "LIMIT_SEGMENTS_TOOLTIP";
    public static final String LIMIT_SEGMENTS_ALERT = "LIMIT_SEGMENTS_ALERT";
    
    static final String ATTR_HOT_LENGTH_CALCULATION = "hot-length-calculation";
    
    public static final String LIMIT_SEGMENTS_IE7_TOOLTIP = "LIMIT_SEGMENTS_IE7_TOOLTIP";
    public static final String LIMIT_SEGMENTS_IE7_ALERT = "LIMIT_SEGMENTS_IE7_ALERT";

    public static final String LOCALE_CODE = "locale_code";
}
