/*
 * Loads, repairs and saves one user's editor settings and keyboard shortcuts as two XML files in a
 * company directory, using the setting fields and message store inherited from ConfigurationDTO.
 * prepareConfiguration runs the whole flow: it reads public defaults, then creates or reads the
 * configuration file, and on a failed read it backs the file up and rewrites it. The shortcuts
 * file follows the same pattern, and it is also merged against the default shortcuts file.
 * Failures are logged and recorded with saveErrorMessage rather than thrown, so the flow checks
 * hasNoError after a step and calls clearMessages before retrying. The instance is kept in the
 * HTTP session between requests, and writePropertyValue maps client property names onto its
 * setters.
 */
package com.calrario.webapps.preparators.editor.configuration;

import com.google.common.collect.Sets;
import com.calrario.common.XTMLogger;
import com.calrario.common.cfg.NotFoundException;
import com.calrario.common.collections.Tuple;
import com.calrario.common.exception.ExceptionUtil;
import com.calrario.common.process.ProcessorException;
import com.calrario.common.text.TextUtils;
import com.calrario.webapps.preparators.editor.configuration.localization.ConfigurationGropuCommon;
import com.calrario.webapps.preparators.editor.configuration.shortcuts.ShortcutItem;
import com.calrario.webapps.preparators.editor.configuration.shortcuts.ShortcutsReaderWriter;
import com.calrario.webapps.preparators.editor.configuration.shortcuts.ShortcutsStaxParser;
import com.calrario.xtmcommon.registry.BaseXTMRegistryHelpers;
import com.calrario.xtmcommon.registry.PublicContextHelpers;
import com.calrario.xtmcommon.registry.helpers.pub.EditorPublicContextHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpSession;

import org.apache.commons.io.FileUtils;

public class ConfigurationSaver extends ConfigurationDTO implements ConfigurationCommon, ConfigurationGropuCommon {

	private static XTMLogger logger = new XTMLogger(ConfigurationSaver.class);

	/**
	 * Set by setEmptyShortcutsList when no default shortcuts file exists. While it is true,
	 * writeShortcutsFile writes nothing, and compareWithDefaults returns early when its temporary
	 * instance has it set.
	 */
	private boolean noDefaultShotcutsSettingsFile = false;

	/**
	 * compareWithDefaults also builds a throwaway instance through this constructor to hold the
	 * default shortcuts.
	 */
	public ConfigurationSaver () {
		init();
	}

	/**
	 * Public defaults are read first because writeFile fills null settings from the Default
	 * getters. verifyNumberOfSegmentsForBrowser also uses the IE maxima that this step sets.
	 */
	public void prepareConfiguration () {
		// For reading public conf values to overwrite file's default values, if the public values are specified
		readDefaultsFromPublicConfFile();

		if (!isConfigurationFileExists()) {
			writeFile();
		}
		else {
			readFile();
			// A read failure shows only as a saved message. The messages are cleared so that only
			// the rewrite's own errors remain. The unreadable file is then copied aside and a
			// fresh one is written, with defaults filling any gaps.
			if (!hasNoError()) {
				clearMessages();
				makeConfigurationFileBackup();
				writeFile();
			}
		}
		// Runs only after the configuration file is settled, because it may lower segmentsPerPage
		// and write the file again.
		verifyNumberOfSegmentsForBrowser();
		initShortcuts();
		if( !isShortcutsSettingsFileExists() ) {
			// true: with no user file yet, the default shortcuts are loaded first and become the
			// user's file.
			writeShortcutsFile(true);
		}
		else {

			readShortcutsFile();
			// Merges the user's shortcuts with the defaults by shortcut id, and may rewrite the
			// file.
			compareWithDefaults();
			if (!hasNoError()) { // there's problem with shortcuts file or with current shortcuts object
				clearMessages();
				makeShortcutsFileBackup();
				// Deleting first lets the writer start from a new empty file. Passing false writes
				// the shortcuts already in memory instead of reloading the defaults.
				deleteShortcutsFile();
				writeShortcutsFile(false);
			}
		}
	}

	/**
	 * The reader fills this instance's fields directly. A parse failure is recorded as a message,
	 * which prepareConfiguration checks with hasNoError.
	 */
	public void readFile() {
		try {
			getConfigurationReaderWriter().readConfigurationFile(this);
		}
		catch (ConfigurationParserException e) {
			logger.error(e.getLocalizedMessage(), e);
			saveErrorMessage("CONFIGURATION", "CANNOT_READ_CONFIGURATION_FILE");
		}
	}

	/**
	 * Returns -1 when findOrCreateCurrentProject leaves no current project, or when any exception
	 * is thrown (it is logged).
	 */
	public int readUnitNumber() {
		int number = -1;
		try {
			findOrCreateCurrentProject();
			if(getCurrentProject() != null) {
				number = getCurrentProject().getUnitNumber();
			}
		}
		catch (Exception e) {
			logger.error(ExceptionUtil.getStackTrace(e));
		}
		return number;
	}
	/**
	 * Makes sure a current project exists, creating one from the project name, file name and
	 * language code if needed, then stores the parsed number. Input such as "12a" is logged and
	 * the unit number stays unchanged.
	 */
	public int saveUnitNumber(String unitNumberStr) {
		int number = -1;
		findOrCreateCurrentProject();
		if (getCurrentProject() == null) {
			createNewProject(getProjectName(), getFileName(), getLanguageCode());
		}

		try {
			int unitNumber = Integer.parseInt(unitNumberStr);
			getCurrentProject().setUnitNumber(unitNumber);
		} catch (NumberFormatException e) {
			logger.error("incorrect unit nuber format", e);
		}
		return number;
	}

	/**
	 * Creates the directory and file when absent, then fills null settings from defaults before
	 * writing. Errors from createConfigurationFile are recorded, but writing is still attempted.
	 */
	public void writeFile() {
		try {
			createConfigurationFile();
			rewriteDefaultsIfRequired();
			getConfigurationReaderWriter().writeConfigurationFile(this);
		}
		catch (ConfigurationParserException e) {
			logger.error(e.getLocalizedMessage(), e);
			saveErrorMessage("CONFIGURATION", "CANNOT_WRITE_CONFIGURATION_FILE");
		}
	}

	/**
	 * Unlike rewriteDefaultsIfRequired, this overwrites each listed setting unconditionally and
	 * drops all projects and the last-project pair. It leaves segmentsPerPage, the centralize
	 * flags, showQAIfWordInSource and the segment filters as they are.
	 */
	public void rewriteDefaults() {
		setFontName(getFontNameDefault());
		setFontSize(getFontSizeDefault());
		setFontWeight(getFontWeightDefault());
		setLocaleCode(getLocaleCodeDefault());
		setRewriteSource(getRewriteSourceDefault());
		setChangingStatus(getChangingStatusDefault());
		setShowGoogleSuggestions(getShowGoogleSuggestionsDefault());
		setShowMatchesOnlyInCurrentSegment(getShowMatchesOnlyInCurrentSegmentDefault());
		setShowSegmentId(getShowSegmentIdDefault());
		setShowComments(getShowCommentsDefault());
		setRunningSpellForICE(true);
		setAutoRunningSpell(true);
		setHotLengthCalculation(true);

		setProjects(new ArrayList<ConfigurationProject>());
		setLastProject(new Tuple<String, String>("", ""));
	}

	/**
	 * Keeps each value read from the file and substitutes the default only where the value is
	 * null. For example, a file with a font name but no font size keeps the name and takes
	 * getFontSizeDefault for the size. The four spell and length flags have no default getter, so
	 * they fall back to true.
	 */
	public void rewriteDefaultsIfRequired() {
		setFontName(chooseFirstNotNullValue(getFontName(), getFontNameDefault()));
		setFontSize(chooseFirstNotNullValue(getFontSize(), getFontSizeDefault()));
		setFontWeight(chooseFirstNotNullValue(getFontWeight(), getFontWeightDefault()));
		setLocaleCode(chooseFirstNotNullValue(getLocaleCode(), getLocaleCodeDefault()));
		setRewriteSource(chooseFirstNotNullValue(getRewriteSource(), getRewriteSourceDefault()));
		setChangingStatus(chooseFirstNotNullValue(getChangingStatus(), getChangingStatusDefault()));
		setShowGoogleSuggestions(
				chooseFirstNotNullValue(getShowGoogleSuggestions(), getShowGoogleSuggestionsDefault()));
		setShowMatchesOnlyInCurrentSegment(
				chooseFirstNotNullValue(getShowMatchesOnlyInCurrentSegment(),
						getShowMatchesOnlyInCurrentSegmentDefault()));
		setShowSegmentId(chooseFirstNotNullValue(getShowSegmentId(), getShowSegmentIdDefault()));
		setShowComments(chooseFirstNotNullValue(getShowComments(), getShowCommentsDefault()));

		setSegmentsPerPage(chooseFirstNotNullValue(getSegmentsPerPage(), getSegmentsPerPageDefault()));
		setCentralizeOnClick(chooseFirstNotNullValue(getCentralizeOnClick(), getCentralizeOnClickDefault()));
		setCentralizeOnKeyboard(chooseFirstNotNullValue(getCentralizeOnKeyboard(), getCentralizeOnKeyboardDefault()));
		setRunningSpellForICE(chooseFirstNotNullValue(getRunningSpellForICE(), true));
		setAutoRunningSpell(chooseFirstNotNullValue(getAutoRunningSpell(), true));
		setShowQAIfWordInSource(chooseFirstNotNullValue(getShowQAIfWordInSource(), true));
		setHotLengthCalculation(chooseFirstNotNullValue(getHotLengthCalculation(), true));

		// make sure we don't loose projects data if none read from config file
		if (getProjects() == null) {
			setProjects(new ArrayList<ConfigurationProject>());
		}
		if (getLastProject() == null) {
			setLastProject(new Tuple<String, String>("", ""));
		}
		if (getCurrentSegmentFilters() == null)
			setCurrentSegmentFilters(new HashMap<String, CurrentSegmentFiltersTO>());
	}

	/**
	 * A null project name or language becomes "", so the pair set here never holds null. Name goes
	 * on the left and language on the right.
	 */
	public void rewriteCurrentProjectInfo() {
		String projectName = chooseFirstNotNullValue(getProjectName(), "");
		String languageCode = chooseFirstNotNullValue(getLanguageCode(), "");

		setLastProject(new Tuple<String, String>(projectName, languageCode));
	}

	/**
	 * Copies only the six display settings into their Old fields; projects, shortcuts and the
	 * other flags are not included.
	 */
	public void makeBackup() {
		setFontNameOld(getFontName());
		setFontSizeOld(getFontSize());
		setFontWeightOld(getFontWeight());
		setLocaleCodeOld(getLocaleCode());
		setRewriteSourceOld(getRewriteSource());
		setChangingStatusOld(getChangingStatus());
	}

	/**
	 * Returns the first argument unless it is null. A null second argument is passed through
	 * unchanged.
	 */
	private <T> T chooseFirstNotNullValue(T firstValue, T secondValue) {
		T value = firstValue;
		if (value == null) {
			value = secondValue;
		}
		return value;
	}

	/**
	 * Returns false only for a null property or value, or for a name that neither this method nor
	 * checkSpellConfig knows. A known name returns true even when the value is not understood. For
	 * example, "fontsize" with "big" is stored as given, and "showComments" with "yes" becomes
	 * false, because Boolean.parseBoolean accepts only "true", ignoring case.
	 */
	public boolean writePropertyValue(String property, String value) {
		boolean result = false;
		if (property != null && value != null) {
			result = true;
			if ("fontname".equals(property)) {
				setFontName(value);
			}
			else if ("fontsize".equals(property)) {
				setFontSize(value);
			}
			else if ("fontweight".equals(property)) {
				setFontWeight(value);
			}
			else if ("changingStatus".equals(property)) {
				setChangingStatus(value);
			}
			else if ("rewriteSource".equals(property)) {
				setRewriteSource(value);
			}
			else if ("locale_code".equals(property)) {
				setLocaleCode(value);
			}
			else if ("lastProjectLanguage".equals(property)) {
				// The last-project tuple keeps the language on the right and the project name on
				// the left, matching rewriteCurrentProjectInfo.
				setLastProjectRight(value);
			}
			else if ("lastProjectName".equals(property)) {
				setLastProjectLeft(value);
			}
			else if ("unitNumber".equals(property)) {
				// An unparsable value is logged inside saveUnitNumber, yet this method still
				// returns true.
				saveUnitNumber(value);
			}
			else if ("showOnlyCurrentMatches".equals(property)) {
				setShowMatchesOnlyInCurrentSegment(Boolean.parseBoolean(value));
			}
			else if ("showSegmentId".equals(property)) {
				setShowSegmentId(Boolean.parseBoolean(value));
			}
			else if ("showGoogle".equals(property)) {
				setShowGoogleSuggestions(Boolean.parseBoolean(value));
			}
			else if ("showComments".equals(property)) {
				setShowComments(Boolean.parseBoolean(value));
			}
			else if ("segmentsPerPage".equals(property)) {
				setSegmentsPerPage(value);
			}
			else if ("centralizeOnClick".equals(property)) {
				setCentralizeOnClick(Boolean.parseBoolean(value));
			}
			else if ("centralizeOnKeyboard".equals(property)) {
				setCentralizeOnKeyboard(Boolean.parseBoolean(value));
			}
			else if ("showSegmentKey".equals(property)) {
				setShowSegmentKey(TextUtils.isTrue(value));
			}
			else {
				result = checkSpellConfig(property, value);
			}
		}
		return result;
	}

	/**
	 * Handles the spell and length flags. Boolean.valueOf gives false for anything other than
	 * "true" in any case, and an unknown name returns false so that writePropertyValue reports it.
	 */
	private boolean checkSpellConfig(String property, String value) {
		boolean result = true;
		if ("autoRunningSpell".equals(property)) {
			setAutoRunningSpell(Boolean.valueOf(value));
		}
		else if ("runningSpellForICE".equals(property)) {
			setRunningSpellForICE(Boolean.valueOf(value));
		}
		else if ("showQAIfWordInSource".equals(property)) {
			setShowQAIfWordInSource(Boolean.valueOf(value));
		}
		else if ("hotLengthCalculation".equals(property)) {
			setHotLengthCalculation(Boolean.valueOf(value));
		}		
		else {
			result = false;
		}
		return result;
	}
	/**
	 * Stored under "configuration_saver", the same key readFromSession reads.
	 */
	public void saveToSession(HttpSession session) {
		session.setAttribute("configuration_saver", this);
	}
	/**
	 * Returns null when nothing is stored. Otherwise it clears messages left from an earlier
	 * request, so hasNoError reflects only the current one.
	 */
	public static ConfigurationSaver readFromSession(HttpSession session) {
		ConfigurationSaver configurationSaver = null;
		Object obj = session.getAttribute("configuration_saver");
		if (obj != null) {
			configurationSaver = (ConfigurationSaver) obj;
			configurationSaver.clearMessages();
		}
		return configurationSaver;
	}
	/**
	 * Expects the projects list to be non-null, which rewriteDefaults and
	 * rewriteDefaultsIfRequired ensure once either has run.
	 */
	public void addProject(ConfigurationProject configurationProject) {
		getProjects().add(configurationProject);
	}

	/**
	 * Named after the user id, or after the user name when the id is null. For example, id "42"
	 * gives "42_configuration.xml".
	 */
	@Override
	public String getConfigurationFileName() {
		return (getUserId() == null ? getUserName() : getUserId()) + "_configuration" + "."
				+ "xml";
	}

	/**
	 * Appends the text of the current Date with spaces turned into underscores and colons into
	 * hyphens, so the name holds no colon. Backups taken in different seconds get distinct names.
	 */
	public String getConfigurationBackupFileName() {
		return getUserName() + "_configuration" + "_backup" + "_"
				+ new Date().toString().replaceAll(" ", "_").replaceAll(":", "-") + "."
				+ "xml";
	}

	public String getConfigurationFilePath() {
		return getCompanyDirectory() + File.separator + getConfigurationFileName();
	}
	/**
	 * An existing file is left untouched; only a missing directory and an empty file are created.
	 * An IOException is recorded as a message.
	 */
	public void createConfigurationFile() {
		File dir = new File(getCompanyDirectory());
		File file = new File(getConfigurationFilePath());
		try {
			if (!dir.exists()) {
				dir.mkdirs();
			}
			if (!file.exists()) {
				file.createNewFile();
			}
		}
		catch (IOException e) {
			logger.error(e.getLocalizedMessage(), e);
			saveErrorMessage("CONFIGURATION", "CANNOT_CREATE_CONFIGURATION_FILE");
		}
	}

	/**
	 * Copies the file into the same directory. A failed copy is only logged, not recorded as a
	 * message, so prepareConfiguration still goes on to rewrite the file.
	 */
	public void makeConfigurationFileBackup() {
		File file = new File(getConfigurationFilePath());
		if (file.exists()) {
			try {
				File backup = new File(file.getParent() + File.separator + getConfigurationBackupFileName());
				FileUtils.copyFile(file, backup);
			}
			catch (IOException e) {
				logger.error("Couldn't create backup file", e);
			}
		}
	}

	public void deleteConfigurationFile() {
		File file = new File(getConfigurationFilePath());
		file.delete();
	}

	public boolean isConfigurationFileExists() {
		File file = new File(getConfigurationFilePath());
		return file.exists();
	}

	public String getShortcutsSettingFilePath() {
		return getCompanyDirectory() + File.separator + getShortcutsSettingsFileName();
	}

	/**
	 * Uses the same id-or-name rule as getConfigurationFileName, with a "_shortcuts" suffix.
	 */
	public String getShortcutsSettingsFileName() {
		return (getUserId() == null ? getUserName() : getUserId()) + "_shortcuts" + "."
		+ "xml";
	}

	public boolean isShortcutsSettingsFileExists() {
		File file = new File(getShortcutsSettingFilePath());
		return file.exists();
	}

	/**
	 * Parses the user's shortcuts into this instance. A failure leaves a message, which
	 * prepareConfiguration checks after compareWithDefaults.
	 */
	public void readShortcutsFile() {
		try {
			ShortcutsReaderWriter shortcutsReader = new ShortcutsStaxParser();
			shortcutsReader.readShortcutsSettingsFile(this);
		}
		catch (ConfigurationParserException e) {
			logger.error(e.getLocalizedMessage(), e);
			saveErrorMessage("CONFIGURATION", "CANNOT_READ_SHORTCUTS_FILE");
		}
	}

	/**
	 * When readDefaults is true, the defaults are loaded into this instance first. If no default
	 * file exists, setEmptyShortcutsList sets the flag and nothing is written, so no user
	 * shortcuts file is created.
	 */
	public void writeShortcutsFile(boolean readDefaults) {
		try {
			if(readDefaults) {
				readDefaultShortcuts(this);
			}
			if (!noDefaultShotcutsSettingsFile) {
				createShortcutsFile();
				ShortcutsReaderWriter shortcutsWriter = new ShortcutsStaxParser();
				shortcutsWriter.writeShortcutsSettingsFile(this);
			}
		}
		catch (ConfigurationParserException e) {
			logger.error(e.getLocalizedMessage(), e);
			saveErrorMessage("CONFIGURATION", "CANNOT_CREATE_SHORTCUTS_FILE");
		}
	}

	/**
	 * Follows the same steps as createConfigurationFile, using the shortcuts path.
	 */
	public void createShortcutsFile() {
		File dir = new File(getCompanyDirectory());
		File file = new File(getShortcutsSettingFilePath());
		try {
			if (!dir.exists()) {
				dir.mkdirs();
			}
			if (!file.exists()) {
				file.createNewFile();
			}
		}
		catch (IOException e) {
			logger.error(e.getLocalizedMessage(), e);
			saveErrorMessage("CONFIGURATION", "CANNOT_CREATE_SHORTCUTS_FILE");
		}
	}

	/**
	 * Takes the target instance as a parameter so that compareWithDefaults can load defaults into
	 * a throwaway instance, while errors are still saved as messages on this instance. A missing
	 * default file adds no message; instead the target gets five empty browser lists.
	 */
	public void readDefaultShortcuts(ConfigurationSaver configurationSaver) {
		try {
			String defaultShortcutFilePath  = BaseXTMRegistryHelpers.getCommonContextHelper().getDefaultShortcutsFile();
			if (isDefaultShortcutsFileExists(defaultShortcutFilePath)) {
				ShortcutsReaderWriter shortcutsReader = new ShortcutsStaxParser();
				shortcutsReader.readDefaultShortcutsSettingsFile(configurationSaver, defaultShortcutFilePath);
			} else {
				configurationSaver.setEmptyShortcutsList();
				logger.error("No default shortcuts settings file");
			}
		}
		catch (NotFoundException e) {
			logger.error(e.getLocalizedMessage(), e);
			saveErrorMessage("CONFIGURATION", "CANNOT_READ_SHORTCUTS_FILE");
		} catch (ProcessorException e) {
			logger.error(e.getLocalizedMessage(), e);
			saveErrorMessage("CONFIGURATION", "CANNOT_READ_SHORTCUTS_FILE");
		} catch (ConfigurationParserException e) {
			logger.error(e.getLocalizedMessage(), e);
			saveErrorMessage("CONFIGURATION", "CANNOT_READ_SHORTCUTS_FILE");
		}
	}

	public boolean isDefaultShortcutsFileExists(String defaultShortcutsFilePath) {
		File file = new File(defaultShortcutsFilePath);
		return file.exists();
	}

	/**
	 * Creates the map if it is null, then puts an empty list under each of five browser keys,
	 * replacing any lists already stored there.
	 */
	public void setEmptyShortcutsList() {
		noDefaultShotcutsSettingsFile = true;

		if (getAllShortcuts() == null) {
			setAllShortcuts(new HashMap<String, List<ShortcutItem>>());
		}
		getAllShortcuts().put("ff", new ArrayList<ShortcutItem>());
		getAllShortcuts().put("ie", new ArrayList<ShortcutItem>());
		getAllShortcuts().put("ff-macintosh", new ArrayList<ShortcutItem>());
		getAllShortcuts().put("chrome", new ArrayList<ShortcutItem>());
		getAllShortcuts().put("safari", new ArrayList<ShortcutItem>());
	}

	/**
	 * Follows the same steps as makeConfigurationFileBackup, using the shortcuts file and backup
	 * name.
	 */
	public void makeShortcutsFileBackup() {
		File file = new File(getShortcutsSettingFilePath());
		if (file.exists()) {
			try {
				File backup = new File(file.getParent() + File.separator + getShortcutsBackupFileName());
				FileUtils.copyFile(file, backup);
			}
			catch (IOException e) {
				logger.error("Couldn't create backup file", e);
			}
		}
	}

	public String getShortcutsBackupFileName() {
		return getUserName() + "_shortcuts" + "_backup" + "_"
				+ new Date().toString().replaceAll(" ", "_").replaceAll(":", "-") + "."
				+ "xml";
	}

	/**
	 * A failed delete is only logged. createShortcutsFile then keeps the existing file in place.
	 */
	public void deleteShortcutsFile() {
		File file = new File(getShortcutsSettingFilePath());
		boolean success = file.delete();
		if(!success) {
			logger.error("Couldn't delete shortcuts file");
		}
	}

	/**
	 * Recording the earlier error state first lets the check below spot an error raised only by
	 * reading the defaults. In that case, or when no default file exists, the user's shortcuts
	 * stay as read.
	 */
	public void compareWithDefaults() {
		boolean defaultsChanged = false;
		ConfigurationSaver tempConfSaver = new ConfigurationSaver();
		boolean hadError = !hasNoError();
		readDefaultShortcuts(tempConfSaver);
		if (tempConfSaver.noDefaultShotcutsSettingsFile || (!hadError && !hasNoError())) {
			return;
		}
		// ADD treats the defaults as the source. For example, if the defaults hold ids a and b
		// under "ff" and the user has b and c, this appends a to the user's list.
		defaultsChanged = performComparison(tempConfSaver, this, ConfigurationSaverShortcutOperation.ADD);
		
		// The OR keeps the result of the ADD pass. REMOVE then drops user items absent from the
		// defaults, c in the example, leaving b and a; items just added come from the defaults, so
		// they are never removed.
		defaultsChanged |= performComparison(this, tempConfSaver,ConfigurationSaverShortcutOperation.REMOVE);

		if (defaultsChanged) {
			try {
				// The file is deleted and recreated so the writer starts from a new empty file.
				deleteShortcutsFile();
				createShortcutsFile();
				ShortcutsReaderWriter shortcutsWriter = new ShortcutsStaxParser();
				shortcutsWriter.writeShortcutsSettingsFile(this);
			}
			catch (ConfigurationParserException e) {
				logger.error(e.getLocalizedMessage(), e);
				saveErrorMessage("CONFIGURATION", "CANNOT_CREATE_SHORTCUTS_FILE");
			}
		}
	}
	
	/**
	 * Walks each key and item of the first instance and looks for the same shortcut id in the
	 * second instance's list under the same key. ADD appends the missing items to the second
	 * instance, first creating an empty list for any key it lacks. REMOVE collects the first
	 * instance's unmatched items and deletes them afterwards, so no list is changed while it is
	 * being iterated. Returns true if any item was added or marked for removal.
	 */
	private boolean performComparison (ConfigurationSaver firstConfSaver, ConfigurationSaver secondConfSaver, ConfigurationSaverShortcutOperation operation) {
		boolean defaultsChanged = false;
		Set<Tuple<String, ShortcutItem>> toRemove = Sets.newHashSet();
		for (Map.Entry<String, List<ShortcutItem>> firstShortcutList : firstConfSaver.getAllShortcuts().entrySet()) {
			List<ShortcutItem> userShortcutsList = secondConfSaver.getAllShortcuts().get(firstShortcutList.getKey());

			if (userShortcutsList == null && operation == ConfigurationSaverShortcutOperation.ADD) {
				secondConfSaver.getAllShortcuts().put(firstShortcutList.getKey(), new ArrayList<ShortcutItem>());
				userShortcutsList = secondConfSaver.getAllShortcuts().get(firstShortcutList.getKey());
			}
			for (ShortcutItem firstShortcutItem : firstShortcutList.getValue()) {
				boolean shortcutFound = false;
				if (userShortcutsList != null) {
					innerFor : for (ShortcutItem userShortcutItem : userShortcutsList) {
						if (firstShortcutItem.getShortcutId().equals(userShortcutItem.getShortcutId())) {
							shortcutFound = true;
							break innerFor;
						}
					}
				}
				if (!shortcutFound) {
					switch (operation) {
					case ADD:
						userShortcutsList.add(firstShortcutItem);
						defaultsChanged = true;		
						break;
					case REMOVE:
						// The browser key is kept with the item so the removal loop can find the
						// right list.
						toRemove.add(new Tuple<String, ShortcutItem>(firstShortcutList.getKey(), firstShortcutItem));
						defaultsChanged = true;
						break;
					default:
						break;
					}
				}
			}
		}
		for (Tuple<String, ShortcutItem> tuple : toRemove) {
			List<ShortcutItem> list = firstConfSaver.getAllShortcuts().get(tuple.getLeft());
			// Removes only the first item whose id matches the collected one.
			inner2For : for (Iterator<ShortcutItem> it = list.iterator(); it.hasNext(); ) {
				ShortcutItem shortcutItem = it.next();
				if (shortcutItem.getShortcutId().equals(tuple.getRight().getShortcutId())) {
					it.remove();
					break inner2For;
				}
			}
		}
		return defaultsChanged;
	}
	
	/**
	 * The available page sizes arrive as one comma-separated string; for example, "25,50,100"
	 * becomes three entries. Any failure is logged, and setters after the failing call are
	 * skipped.
	 */
	private void readDefaultsFromPublicConfFile() {
		try {
			EditorPublicContextHelper contextHelper = PublicContextHelpers.getEditorPublicContextHelper();
			String segmentsPerPageDefaultNumber = contextHelper.getSegmentsPerPageDefaultNumber();
			setSegmentsPerPageDefault(segmentsPerPageDefaultNumber);
			String segmentsPerPageAvailableNumbersStr = contextHelper.getSegmentsPerPageAvailableNumbers();
			String[] segmentsPerPageAvailableNumbers = segmentsPerPageAvailableNumbersStr.split(",");
			setSegmentsPerPageAvailableNumbers(segmentsPerPageAvailableNumbers);
			String maxSegmentsPerPageIE7 = contextHelper.getMaxSegmentsPerPageNumberIE7();
			setMaxNumberOfSegmentsIE7(maxSegmentsPerPageIE7); 
			String maxSegmentsPerPageIE8 = contextHelper.getMaxSegmentsPerPageNumberIE8();
			setMaxNumberOfSegmentsIE8(maxSegmentsPerPageIE8);
			String maxSegmentsPerPageIE9 = contextHelper.getMaxSegmentsPerPageNumberIE9();
			setMaxNumberOfSegmentsIE9(maxSegmentsPerPageIE9);
		}
		catch (NotFoundException e) {
			logger.error("Couldn't read defaults from public conf file", e);
		}
		catch (ProcessorException e) {
			logger.error("Couldn't read defaults from public conf file", e);
		}
		catch(NumberFormatException e) {
			logger.error("Couldn't read defaults from public conf file", e);
		}
	}

	/**
	 * Acts only for the exact browser ids ie7, ie8 and ie9. It picks that browser's maximum and
	 * always enables a tooltip showing it, with ie7 using its own message key. If the page size
	 * exceeds the maximum, it lowers the size, saves the file and enables an alert. For example,
	 * maximum "50" with segmentsPerPage "100" stores "50", and the choices "25,50,100" shrink to
	 * "25,50".
	 */
	private void verifyNumberOfSegmentsForBrowser() {
		String browserId = getCurrentExactBrowserId();
		if ("ie7".equals(browserId) || "ie8".equals(browserId) ||
				"ie9".equals(browserId)) {
			String maxNumberOfSegmentsStr = "ie7".equals(browserId)
				? getMaxNumberOfSegmentsIE7()
				: "ie8".equals(browserId)
					? getMaxNumberOfSegmentsIE8() : getMaxNumberOfSegmentsIE9();

			setShowTooltipLimitSegmentsPerPage(true);

			String tooltipKey = "ie7".equals(browserId)
				? "LIMIT_SEGMENTS_IE7_TOOLTIP"
				: "LIMIT_SEGMENTS_TOOLTIP";
			setTooltipLimitSegmentsPerPageText(getLocale().get("CONFIGURATION",
				tooltipKey, new String[] {maxNumberOfSegmentsStr}));

			// A non-numeric maximum, page size or choice is logged and skips the rest of this
			// block, though the tooltip stays set.
			try {
				int maxNumberOfSegments = Integer.parseInt(maxNumberOfSegmentsStr);
				int currentNumberOfSegments = Integer.parseInt(getSegmentsPerPage());
				if (currentNumberOfSegments > maxNumberOfSegments) {
					setSegmentsPerPage(maxNumberOfSegmentsStr);
					writeFile();
					setShowAlertLimitSegmentsPerPage(true);
					String alertKey = "ie7".equals(browserId)
						? "LIMIT_SEGMENTS_IE7_ALERT"
						: "LIMIT_SEGMENTS_ALERT";
					setAlertLimitSegmentsPerPageText(getLocale().get("CONFIGURATION",
						alertKey, new String[] {maxNumberOfSegmentsStr}));
				}

				// The choices are filtered even when the current size was already within the
				// limit.
				List<String> tempList = new ArrayList<String>();
				for (String segmentsNumberStr : getSegmentsPerPageAvailableNumbers()) {
					int segmentsNumber = Integer.parseInt(segmentsNumberStr);
					if (segmentsNumber <= maxNumberOfSegments) {
						tempList.add(segmentsNumberStr);
					}
				}
				String[] limitedSegmentsPerPageAvailableNumbers = tempList.toArray(new String[tempList.size()]);
				setSegmentsPerPageAvailableNumbers(limitedSegmentsPerPageAvailableNumbers);
			}
			catch (NumberFormatException e) {
				logger.error("Couldn't read maximum number of segments for IE", e);
			}
		}
	}

	/**
	 * Uses the general browser id, not the exact id that verifyNumberOfSegmentsForBrowser tests.
	 */
	private void initShortcuts() {
		getShortcutsConfig().init(getCurrentBrowserId());
	}

}
