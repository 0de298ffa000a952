/*
 * Holds one user's editor settings, keeping a current, a previous ("Old") and a default value for
 * most of them, plus per-project records, per-project segment filters and Struts messages for the
 * page. init() must run before findOrCreateCurrentProject, the segment-filter methods and
 * setLastProjectLeft/Right, because it creates the project list, the filter map, the lastProject
 * pair and the message container that those methods dereference. findOrCreateCurrentProject
 * matches the current project name, file name and language code against the project list and
 * appends a new entry when nothing matches. Messages are localized through locale when one is set,
 * and are then filed under "error" or "message".
 */
package com.calrario.webapps.preparators.editor.configuration;

import com.calrario.common.collections.Tuple;
import com.calrario.common.text.TextUtils;
import com.calrario.l10n.Messages;
import com.calrario.webapps.preparators.editor.configuration.shortcuts.ShortcutItem;
import com.calrario.webapps.preparators.editor.configuration.shortcuts.ShortcutsConfigurationDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

/**
 * Class designed to keep user configuration details.
 *
 */
public abstract class ConfigurationDTO implements ConfigurationCommon {

    /**
     * Source of localized texts for readLocaleMessage and getShortcuts; while it is null, message
     * keys are used verbatim as the message text.
     */
    private Messages locale               = null;
    /**
     * Null until init, clearMessages, createMessages, a save method or setMessages creates or
     * assigns it; hasNoError dereferences it without a check.
     */
    private ActionMessages messages       = null;
    private int state                     = -1;
    /**
     * Read only inside init, where it selects the reader/writer from the factory; changing it
     * after init does not replace configurationReaderWriter.
     */
    private String documentReadType = "XML_STAX";    // default

    // current configuration
    private String companyName           = null;
    private String companyDirectory      = null;
    private String userName              = null;
    private String userId                = null;
    private String projectName           = null;
    /**
     * Compared with each project's file name in findOrCreateCurrentProject; a project whose own
     * file name is null matches whatever value this holds.
     */
    private String fileName;
    private String languageCode          = null;
    private String rewriteSource         = null;
    private String changingStatus        = null;
    private String fontSize              = null;
    private String fontName              = null;
    private String fontWeight            = null;
    private String localeCode            = null;
    /**
     * Pair edited half at a time by setLastProjectLeft/Right, which read the other half, so it
     * must be non-null first; init sets it to ("", "").
     */
    private Tuple<String, String> lastProject  = null;
    /**
     * Created by init and only appended to here, by createNewProject; findOrCreateCurrentProject
     * searches it in list order.
     */
    private List<ConfigurationProject> projects = null;
    /**
     * Cached match for the current name, language and file name; findOrCreateCurrentProject keeps
     * it while those still agree and otherwise searches again.
     */
    private ConfigurationProject currentProject = null;

    // old configuration
    private String rewriteSourceOld      = null;
    /**
     * Like the other "Old" fields, this is only stored and returned; no method in this class
     * compares it with the current value.
     */
    private String changingStatusOld     = null;
    private String fontSizeOld           = null;
    private String fontNameOld           = null;
    private String fontWeightOld         = null;
    private String localeCodeOld         = null;

    // default configuration
    private String rewriteSourceDefault       = REWRITE_SOURCE_YES;
    private String changingStatusDefault      = CHANGING_STATUS_YES;
    private String fontSizeDefault            = FONT_SIZE_11;
    private String fontNameDefault            = TAHOMA;
    private String fontWeightDefault          = FONT_WEIGHT_NORMAL;
    private String localeCodeDefault          = LOCALE_CODE_EN_GB;
    private String segmentsPerPageDefault     = SEGMENTS_PER_PAGE_100;
    private Boolean showGoogleSuggestionsDefault  = true;
    private Boolean showMatchesOnlyInCurrentSegmentDefault = true;
    private Boolean showSegmentIdDefault = false;

    /**
     * Starts true and, unlike the neighbouring flags, has no separate default field.
     */
    private  Boolean showSegmentKey = true;

    // other configuration elements
    private String configurationFileName = null;

    // configuration file reader/writer
    private ConfigurationReaderWriter configurationReaderWriter = null;

    // shortcuts configuration
    private ShortcutsConfigurationDTO shortcutsConfig = new ShortcutsConfigurationDTO();

    // field used to store browser's name
    private String currentBrowserId = null;

    // field used to store exact browser id
    private String currentExactBrowserId = null;

    /**
     * These current-value flags stay null until set, so their getters return null rather than the
     * matching default until a value is assigned.
     */
    private Boolean showGoogleSuggestions;
    private Boolean showMatchesOnlyInCurrentSegment;
    private Boolean showSegmentId;
    private Boolean showComments;
    private Boolean showCommentsDefault           = false;

    /**
     * Null until set; getNumberOfSegmentsPerPage parses this text, so it must hold a decimal
     * integer before that call.
     */
    private String segmentsPerPage                = null;

    private String[] segmentsPerPageAvailableNumbers = null; // stores available (displayed in GUI droplist)
                                                             // values for segments per page

    private String maxNumberOfSegmentsIE7;
    private String maxNumberOfSegmentsIE8;
    private String maxNumberOfSegmentsIE9;

    private Boolean centralizeOnClick;
    private Boolean centralizeOnKeyboard;
    private Boolean centralizeOnClickDefault      = false;
    private Boolean centralizeOnKeyboardDefault	  = false;

    /**
     * Limit warnings are off by default; each flag has its own text field, which starts null.
     */
    private Boolean showTooltipLimitSegmentsPerPage    = false;
    private String tooltipLimitSegmentsPerPageText;
    private Boolean showAlertLimitSegmentsPerPage      = false;
    private String alertLimitSegmentsPerPageText;

    // SPELL CHECKER configuration
    private Boolean runningSpellForICE  = true; // by default run spell for ice
    private Boolean autoRunningSpell    = true; // by default auto running spell check

    /**
     * Created by init; keyed by project id, with at most one filter object per project, which the
     * add methods update in place.
     */
    private Map<String, CurrentSegmentFiltersTO> currentSegmentFilters; // stores current segment filters details per project
    /**
     * Primitive, so it starts false and can never be null, unlike the Boolean flags.
     */
    private boolean noFilteringResultsFound;
    private Boolean showQAIfWordInSource;

    /**
     * Null until set, like the other Boolean flags without a default.
     */
    private Boolean hotLengthCalculation;

    /**
     * Initializes project list, segment filters, messages and the configuration reader/writer.
     */
    protected void init() {

        // clear configuration projects list
        setProjects(new ArrayList<ConfigurationProject>());
        // Both halves start as empty strings, so setLastProjectLeft/Right always have a tuple to
        // copy the other half from.
        setLastProject(new Tuple<String, String>("", ""));

        // init current segment filters
        setCurrentSegmentFilters(new HashMap<String, CurrentSegmentFiltersTO>());

        // clear error messages list
        this.clearMessages();

        // set up configuration file reader/writer
        configurationReaderWriter = ConfigurationReaderWriterFactory.getInstance(getDocumentReadType());
    }


    /**
     * Creates new project, sets it as currentProject and adds it to the projects list.
     */
    protected void createNewProject(String projectName, String fileName, String projectLanguage) {

        // The new project becomes current before it is appended; no duplicate check happens here,
        // so callers search the list first, as findOrCreateCurrentProject does.
        currentProject = new ConfigurationProject();
        currentProject.setProjectName(projectName);
        currentProject.setProjectLanguageCode(projectLanguage);
        currentProject.setFileName(fileName);

        // add new element to project list
        projects.add(currentProject);
    }


    /**
     * Sets currentProject to the project matching current project name, file name and language code,
     * creating a new one when none matches.
     */
    public void findOrCreateCurrentProject() {

        // Keeps the cached project only if its name and language are non-null and equal the
        // current ones, and its file name is either null (a wildcard) or equal too; e.g. cached
        // ("Doc", "de", null) with current "Doc", "de", "a.xml" is kept. getProjectName,
        // getLanguageCode and, when needed, getFileName are dereferenced, so they must be set.
        if( currentProject == null ||
                currentProject.getProjectName() == null  ||
                currentProject.getProjectLanguageCode() == null ||
                !getProjectName().equals(currentProject.getProjectName()) ||
                !getLanguageCode().equals(currentProject.getProjectLanguageCode()) ||
                (currentProject.getFileName() != null && !getFileName().equals(currentProject.getFileName())) ) {

            // Cleared first so that, when the search finds nothing, the null triggers creation
            // below.
            currentProject = null;
            for (ConfigurationProject project : projects) {
                // The first project in list order wins; entries that are null or have no language
                // are skipped, and a project file name of null matches any current file name.
                if (project != null &&
                    project.getProjectLanguageCode() != null &&
                    project.getProjectName().equals(getProjectName()) &&
                    (project.getFileName() == null || project.getFileName().equals(getFileName())) && // file name is optional
                    project.getProjectLanguageCode().equals(getLanguageCode())) {
                    currentProject = project;
                    break;
                }
            }
        }

        // Also reached when the cached project already matched the current values and was never
        // cleared; in that case currentProject is non-null and nothing is created.
        if (currentProject == null) {

            // create and save new project config
            createNewProject(getProjectName(), getFileName(), getLanguageCode());
        }
    }

    /**
     * Clears messages.
     */
    public void clearMessages() {
        // Clearing in place keeps the same ActionMessages object that getMessages may already have
        // handed out, so holders of it also see the empty list.
        if (messages == null) {
            messages = new ActionMessages();
        } else {
            messages.clear();
        }
    }


    /**
     * Creates non-existing messages object
     */
    public void createMessages() {
        // Unlike clearMessages, leaves existing messages untouched and only guarantees the
        // container exists; both save methods call it before adding.
        if (messages == null) {
            messages = new ActionMessages();
        }
    }


    /**
     * Method used to save messages during processing.
     * @param group - group identifier
     * @param localeElement - element identifier
     */
    public void saveErrorMessage(String group, String localeElement) {
        // Passes null replacements, so the localized text is stored exactly as read.
        saveErrorMessage(group, localeElement, null);
    }


    /**
     * Method used to save messages during processing.
     * @param group - group identifier
     * @param localeElement - element identifier
     * @param replacements  - values that successively replace occurrences of "{0}" in the message
     */
    public void saveErrorMessage(String group, String localeElement, String[] replacements) {
        // Without a locale, the text is localeElement itself, and replacements then apply to any
        // "{0}" inside that key.
        String message = readLocaleMessage(group, localeElement);
        if (replacements != null) {
            // Every replacement targets the first remaining "{0}", so placeholders are filled left
            // to right by the order of the array; for "{0} of {0}" with {"3","10"} the result is
            // "3 of 10". Each replacement is quoted, so "$" or "\" inside it is kept literally.
            for (String replacement : replacements) {
                message = message.replaceFirst("\\{0\\}", Matcher.quoteReplacement(replacement));
            }
        }
        // Makes saving work even when init was never called, because a missing container is
        // created here.
        createMessages();
        // Errors are filed under the "error" property, each wrapped as the single argument of the
        // "main-message" key.
        messages.add("error", new ActionMessage("main-message", message));
    }

    /**
     * Method used to save messages during processing.
     * @param group - group identifier
     * @param localeElement - element identifier
     */
    public void saveMessage(String group, String localeElement) {
        // Delegates with null replacements, like the two-argument saveErrorMessage.
        saveMessage(group, localeElement, null);
    }

    /**
     * Method used to save messages during processing.
     * @param group - group identifier
     * @param localeElement - element identifier
     * @param replacements  - values that successively replace occurrences of "{0}" in the message
     */
    public void saveMessage(String group, String localeElement, String[] replacements) {
        // Placeholder filling matches saveErrorMessage: each replacement fills the first "{0}"
        // still left, in array order, with "$" and "\" kept literally.
        String message = readLocaleMessage(group, localeElement);
        if (replacements != null) {
            for (String replacement : replacements) {
                message = message.replaceFirst("\\{0\\}", Matcher.quoteReplacement(replacement));
            }
        }
        createMessages();
        // Info texts go under the "message" property, separate from "error"; hasNoError counts
        // entries from both.
        messages.add("message", new ActionMessage("main-message", message));
    }



    /**
     * Method used to check if messages list does not contain any errors or info messages.
     */
    public boolean hasNoError() {

        // True only when there are neither errors nor info messages, so a lone saveMessage also
        // makes this false; messages must already exist.
        return messages.isEmpty();
    }


    /**
     * Reads localized message from locale object; when no locale is set, localeElement itself is returned.
     *
     * @param group
     * @param localeElement
     * @return
     */
    private String readLocaleMessage(String group, String localeElement) {

        String message = null;
        if (locale != null) {
            // Returns whatever Messages.get yields for the group and key.
            message = locale.get(group, localeElement);
        } else {
            message = localeElement;
        }

        return message;
    }

    public void setLastProjectLeft(String left) {
        // Builds a new tuple that copies the current right half; lastProject must be non-null
        // (init sets it) or this throws NullPointerException.
        lastProject = new Tuple<String,String>(left, lastProject.getRight());
    }

    public void setLastProjectRight(String right) {
        // Mirror of setLastProjectLeft: replaces only the right half, keeping the left from the
        // existing tuple.
        lastProject = new Tuple<String,String>(lastProject.getLeft(), right);
    }

    public String getChangingStatus() {
        return changingStatus;
    }

    public void setChangingStatus(String changingStatus) {
        this.changingStatus = changingStatus;
    }

    public String getChangingStatusOld() {
        return changingStatusOld;
    }

    public void setChangingStatusOld(String changingStatusOld) {
        this.changingStatusOld = changingStatusOld;
    }

    public String getCompanyDirectory() {
        return companyDirectory;
    }

    public void setCompanyDirectory(String companyDirectory) {
        this.companyDirectory = companyDirectory;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getConfigurationFileName() {
        return configurationFileName;
    }

    public void setConfigurationFileName(String configurationFileName) {
        this.configurationFileName = configurationFileName;
    }

    public String getDocumentReadType() {
        return documentReadType;
    }

    public void setDocumentReadType(String documentReadType) {
        this.documentReadType = documentReadType;
    }

    public String getFontName() {
        return fontName;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public String getFontNameOld() {
        return fontNameOld;
    }

    public void setFontNameOld(String fontNameOld) {
        this.fontNameOld = fontNameOld;
    }

    public String getFontSize() {
        return fontSize;
    }

    public void setFontSize(String fontSize) {
        this.fontSize = fontSize;
    }

    public String getFontSizeOld() {
        return fontSizeOld;
    }

    public void setFontSizeOld(String fontSizeOld) {
        this.fontSizeOld = fontSizeOld;
    }

    public String getFontWeight() {
        return fontWeight;
    }

    public void setFontWeight(String fontWeight) {
        this.fontWeight = fontWeight;
    }

    public String getFontWeightOld() {
        return fontWeightOld;
    }

    public void setFontWeightOld(String fontWeightOld) {
        this.fontWeightOld = fontWeightOld;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public Tuple<String, String> getLastProject() {
        return lastProject;
    }

    public void setLastProject(Tuple<String, String> lastProject) {
        this.lastProject = lastProject;
    }

    public String getLocaleCode() {
        return localeCode;
    }

    public void setLocaleCode(String localeCode) {
        this.localeCode = localeCode;
    }

    public String getLocaleCodeOld() {
        return localeCodeOld;
    }

    public void setLocaleCodeOld(String localeCodeOld) {
        this.localeCodeOld = localeCodeOld;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public List<ConfigurationProject> getProjects() {
        return projects;
    }

    public void setProjects(List<ConfigurationProject> projects) {
        this.projects = projects;
    }

    public String getRewriteSource() {
        return rewriteSource;
    }

    public void setRewriteSource(String rewriteSource) {
        this.rewriteSource = rewriteSource;
    }

    public String getRewriteSourceOld() {
        return rewriteSourceOld;
    }

    public void setRewriteSourceOld(String rewriteSourceOld) {
        this.rewriteSourceOld = rewriteSourceOld;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public Messages getLocale() {
        return this.locale;
    }

    public void setLocale(Messages loResources) {
        this.locale = loResources;
    }

    public ActionMessages getMessages() {
        return this.messages;
    }

    public void setMessages(ActionMessages messages) {
        this.messages = messages;
    }

    public String getChangingStatusDefault() {
        return changingStatusDefault;
    }

    public void setChangingStatusDefault(String changingStatusDefault) {
        this.changingStatusDefault = changingStatusDefault;
    }

    public String getFontNameDefault() {
        return fontNameDefault;
    }

    public void setFontNameDefault(String fontNameDefault) {
        this.fontNameDefault = fontNameDefault;
    }

    public String getFontSizeDefault() {
        return fontSizeDefault;
    }

    public void setFontSizeDefault(String fontSizeDefault) {
        this.fontSizeDefault = fontSizeDefault;
    }

    public String getFontWeightDefault() {
        return fontWeightDefault;
    }

    public void setFontWeightDefault(String fontWeightDefault) {
        this.fontWeightDefault = fontWeightDefault;
    }

    public String getLocaleCodeDefault() {
        return localeCodeDefault;
    }

    public void setLocaleCodeDefault(String localeCodeDefault) {
        this.localeCodeDefault = localeCodeDefault;
    }

    public String getRewriteSourceDefault() {
        return rewriteSourceDefault;
    }

    public void setRewriteSourceDefault(String rewriteSourceDefault) {
        this.rewriteSourceDefault = rewriteSourceDefault;
    }

    public ConfigurationReaderWriter getConfigurationReaderWriter() {
        return configurationReaderWriter;
    }

    public void setConfigurationReaderWriter(
            ConfigurationReaderWriter configurationReaderWriter) {
        this.configurationReaderWriter = configurationReaderWriter;
    }

    public ConfigurationProject getCurrentProject() {
        return currentProject;
    }

    public void setCurrentProject(ConfigurationProject currentProject) {
        this.currentProject = currentProject;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public Map<String,List<ShortcutItem>> getAllShortcuts() {
        // The shortcut map itself is held by shortcutsConfig; this getter and setAllShortcuts only
        // delegate to it.
        return shortcutsConfig.getAllShortcuts();
    }

    public void setAllShortcuts(Map<String, List<ShortcutItem>> allShortcuts) {
        shortcutsConfig.setAllShortcuts(allShortcuts);
    }

    /**
     * returns list of shortcuts prepared for display
     * @return List<ShortcutItem>
     */
    public List<ShortcutItem> getShortcuts() {
        // Display list comes from shortcutsConfig prepared with the current locale, which may
        // still be null.
        return shortcutsConfig.prepareDisplayShortcuts(locale);
    }

    public ShortcutsConfigurationDTO getShortcutsConfig() {
        return shortcutsConfig;
    }

    public String getCurrentBrowserId() {
        return currentBrowserId;
    }

    public void setCurrentBrowserId(String currentBrowserId) {
        this.currentBrowserId = currentBrowserId;
    }

    public void setCurrentExactBrowserId(String currentExactBrowserId) {
        this.currentExactBrowserId = currentExactBrowserId;
    }

    public String getCurrentExactBrowserId() {
        return currentExactBrowserId;
    }

    public Boolean getShowGoogleSuggestionsDefault() {
        return showGoogleSuggestionsDefault;
    }

    public void setShowGoogleSuggestionsDefault(Boolean showGoogleSuggestionsDefault) {
        this.showGoogleSuggestionsDefault = showGoogleSuggestionsDefault;
    }

    public Boolean getShowMatchesOnlyInCurrentSegmentDefault() {
        return showMatchesOnlyInCurrentSegmentDefault;
    }

    public void setShowMatchesOnlyInCurrentSegmentDefault(
            Boolean showMatchesOnlyInCurrentSegmentDefault) {
        this.showMatchesOnlyInCurrentSegmentDefault = showMatchesOnlyInCurrentSegmentDefault;
    }

    public Boolean getShowSegmentIdDefault() {
        return showSegmentIdDefault;
    }

    public void setShowSegmentIdDefault(Boolean showSegmentIdDefault) {
        this.showSegmentIdDefault = showSegmentIdDefault;
    }

    public Boolean getShowSegmentKey() {
        return showSegmentKey;
    }

    public void setShowSegmentKey(Boolean showSegmentKey) {
        this.showSegmentKey = showSegmentKey;
    }

    public Boolean getShowGoogleSuggestions() {
        return showGoogleSuggestions;
    }

    public void setShowGoogleSuggestions(Boolean showGoogleSuggestions) {
        this.showGoogleSuggestions = showGoogleSuggestions;
    }

    public Boolean getShowMatchesOnlyInCurrentSegment() {
        return showMatchesOnlyInCurrentSegment;
    }

    public void setShowMatchesOnlyInCurrentSegment(
            Boolean showMatchesOnlyInCurrentSegment) {
        this.showMatchesOnlyInCurrentSegment = showMatchesOnlyInCurrentSegment;
    }

    public Boolean getShowSegmentId() {
        return showSegmentId;
    }

    public void setShowSegmentId(Boolean showSegmentId) {
        this.showSegmentId = showSegmentId;
    }

    public Boolean getShowComments() {
        return showComments;
    }

    public void setShowComments(Boolean showComments) {
        this.showComments = showComments;
    }

    public Boolean getShowCommentsDefault() {
        return showCommentsDefault;
    }

    public void setShowCommentsDefault(Boolean showCommentsDefault) {
        this.showCommentsDefault = showCommentsDefault;
    }

    public String getSegmentsPerPage() {
        return segmentsPerPage;
    }

    public void setSegmentsPerPage(String segmentsPerPage) {
        this.segmentsPerPage = segmentsPerPage;
    }

    /**
     * Returns segmentsPerPage parsed as an integer.
     *
     * @return Integer number of segments in page in current context.
     */
    public int getNumberOfSegmentsPerPage() {
        // Integer.parseInt throws NumberFormatException when segmentsPerPage is null or not a
        // decimal integer; e.g. "100" returns 100, while " 100" fails on the space.
        return Integer.parseInt(segmentsPerPage);
    }

    public void setSegmentsPerPageDefault(String segmentsPerPageDefault) {
        this.segmentsPerPageDefault = segmentsPerPageDefault;
    }

    public String getSegmentsPerPageDefault() {
        return segmentsPerPageDefault;
    }

    public void setSegmentsPerPageAvailableNumbers(
            String[] segmentsPerPageAvailableNumbers) {
        this.segmentsPerPageAvailableNumbers = segmentsPerPageAvailableNumbers;
    }

    public String[] getSegmentsPerPageAvailableNumbers() {
        return segmentsPerPageAvailableNumbers;
    }

    public void setMaxNumberOfSegmentsIE7(String maxNumberOfSegmentsIE7) {
        this.maxNumberOfSegmentsIE7 = maxNumberOfSegmentsIE7;
    }

    public String getMaxNumberOfSegmentsIE7() {
        return maxNumberOfSegmentsIE7;
    }

    public void setMaxNumberOfSegmentsIE8(String maxNumberOfSegmentsIE8) {
        this.maxNumberOfSegmentsIE8 = maxNumberOfSegmentsIE8;
    }

    public String getMaxNumberOfSegmentsIE8() {
        return maxNumberOfSegmentsIE8;
    }

    public void setMaxNumberOfSegmentsIE9(String maxNumberOfSegmentsIE9) {
        this.maxNumberOfSegmentsIE9 = maxNumberOfSegmentsIE9;
    }

    public String getMaxNumberOfSegmentsIE9() {
        return maxNumberOfSegmentsIE9;
    }

    public void setCentralizeOnClick(Boolean centralizeOnClick) {
        this.centralizeOnClick = centralizeOnClick;
    }

    public Boolean getCentralizeOnClick() {
        return centralizeOnClick;
    }

    public void setCentralizeOnKeyboard(Boolean centralizeOnKeyboard) {
        this.centralizeOnKeyboard = centralizeOnKeyboard;
    }

    public Boolean getCentralizeOnKeyboard() {
        return centralizeOnKeyboard;
    }

    public void setCentralizeOnClickDefault(Boolean centralizeOnClickDefault) {
        this.centralizeOnClickDefault = centralizeOnClickDefault;
    }

    public Boolean getCentralizeOnClickDefault() {
        return centralizeOnClickDefault;
    }

    public void setCentralizeOnKeyboardDefault(Boolean centralizeOnKeyboardDefault) {
        this.centralizeOnKeyboardDefault = centralizeOnKeyboardDefault;
    }

    public Boolean getCentralizeOnKeyboardDefault() {
        return centralizeOnKeyboardDefault;
    }

    public void setShowTooltipLimitSegmentsPerPage(Boolean showTooltipLimitSegmentsPerPage) {
        this.showTooltipLimitSegmentsPerPage = showTooltipLimitSegmentsPerPage;
    }

    public Boolean getShowTooltipLimitSegmentsPerPage() {
        return showTooltipLimitSegmentsPerPage;
    }

    public void setTooltipLimitSegmentsPerPageText(String tooltipLimitSegmentsPerPageText) {
        this.tooltipLimitSegmentsPerPageText = tooltipLimitSegmentsPerPageText;
    }

    public String getTooltipLimitSegmentsPerPageText() {
        return tooltipLimitSegmentsPerPageText;
    }

    public void setShowAlertLimitSegmentsPerPage(Boolean showAlertLimitSegmentsPerPage) {
        this.showAlertLimitSegmentsPerPage = showAlertLimitSegmentsPerPage;
    }

    public Boolean getShowAlertLimitSegmentsPerPage() {
        return showAlertLimitSegmentsPerPage;
    }

    public void setAlertLimitSegmentsPerPageText(String alertLimitSegmentsPerPageText) {
        this.alertLimitSegmentsPerPageText = alertLimitSegmentsPerPageText;
    }

    public String getAlertLimitSegmentsPerPageText() {
        return alertLimitSegmentsPerPageText;
    }

    public Boolean getRunningSpellForICE() {
        return runningSpellForICE;
    }

    public void setRunningSpellForICE(Boolean runningSpellForICE) {
        this.runningSpellForICE = runningSpellForICE;
    }

    public Boolean getAutoRunningSpell() {
        return autoRunningSpell;
    }

    public void setAutoRunningSpell(Boolean autoRunningSpell) {
        this.autoRunningSpell = autoRunningSpell;
    }

    public Map<String, CurrentSegmentFiltersTO> getCurrentSegmentFilters() {
        return currentSegmentFilters;
    }

    public String getCurrentSegmentFiltersDetails(String projectId) {
        // Returns null when the project has no filter entry, otherwise that entry's details
        // string; the filter map must exist, which init ensures.
        return currentSegmentFilters.get(projectId) == null ? null : currentSegmentFilters.get(projectId).getCurrentFiltersDetails();
    }

    public void setCurrentSegmentFilters(
            Map<String, CurrentSegmentFiltersTO> currentSegmentFilters) {
        this.currentSegmentFilters = currentSegmentFilters;
    }

    public boolean isNoFilteringResultsFound() {
        return noFilteringResultsFound;
    }

    public void setNoFilteringResultsFound(boolean noFilteringResultsFound) {
        this.noFilteringResultsFound = noFilteringResultsFound;
    }

    public Boolean getShowQAIfWordInSource() {
        return showQAIfWordInSource;
    }

    public void setShowQAIfWordInSource(Boolean showQAIfWordInSource) {
        this.showQAIfWordInSource = showQAIfWordInSource;
    }

    public Boolean getHotLengthCalculation() {
        return hotLengthCalculation;
    }

    public void setHotLengthCalculation(Boolean hotLengthCalculation) {
        this.hotLengthCalculation = hotLengthCalculation;
    }

    /**
     * this method checks if the macintosh dialog needs to be shown
     */
    public boolean getShowMacintoshShortcutsDialog() {
        // True only when shortcutsConfig reports the first condition and its Macintosh flag has
        // not been checked yet; once checked, the dialog is no longer requested.
        return shortcutsConfig.isFFunderMacinthosh() && !shortcutsConfig.isMacintoshChecked();
    }

    /**
     * Puts or updates the current segment filter details for the given project, marked as active.
     */
    public void addCurrentSegmentFilter(String projectId, String filtersDetails) {
        // Null activity text makes the three-argument version mark the filter ACTIVE, as the
        // javadoc describes.
        addCurrentSegmentFilter(projectId, filtersDetails, null);
    }

    /**
     * Puts or updates the current segment filter details for the given project.
     * Activity defaults to ACTIVE when activityStr is empty.
     */
    public void addCurrentSegmentFilter(String projectId, String filtersDetails,
            String activityStr) {

        CurrentSegmentFiltersTO currentFilter = currentSegmentFilters.get(projectId);
        // When TextUtils.isEmpty accepts the text, ACTIVE is used; otherwise valueOf needs the
        // exact constant name, e.g. "INACTIVE" gives INACTIVE, and "inactive" throws
        // IllegalArgumentException before the map is touched.
        CurrentSegmentFiltersTO.CurrentSegmentFiltersActivityEnum activity = TextUtils.isEmpty(activityStr) ?
                CurrentSegmentFiltersTO.CurrentSegmentFiltersActivityEnum.ACTIVE : CurrentSegmentFiltersTO.CurrentSegmentFiltersActivityEnum.valueOf(activityStr);

        // A new entry is made only for an unseen project id; an existing entry is updated in
        // place, so its details and activity are both overwritten.
        if (currentFilter == null) {
            currentSegmentFilters.put(projectId, new CurrentSegmentFiltersTO(filtersDetails, activity));
        } else {
            currentFilter.setCurrentFiltersDetails(filtersDetails);
            currentFilter.setActivity(activity);
        }
    }

    /**
     * Marks the current segment filter of the given project as inactive.
     */
    public void deactivateCurrentSegmentFilter(String projectId) {
        // A project without an entry is left without one; for an existing entry only the activity
        // changes, and the stored details stay for a later reactivation.
        CurrentSegmentFiltersTO currentFilter = currentSegmentFilters.get(projectId);
        if (currentFilter != null) {
            currentFilter.setActivity(CurrentSegmentFiltersTO.CurrentSegmentFiltersActivityEnum.INACTIVE);
        }
    }

    public boolean isCurrentSegmentFilterActive(String projectId) {
        // A project without an entry counts as inactive; otherwise the entry's own isActive
        // decides.
        return currentSegmentFilters.get(projectId) == null ? false : currentSegmentFilters.get(projectId).isActive();
    }

}
