package com.calrario.l10n;

import com.calrario.common.cfg.IRegistryContext;
import com.calrario.common.locale.LocaleIANACodes.LANGUAGE_CODE;
import com.calrario.common.process.ProcessorException;
import com.calrario.xtmcommon.registry.BaseXTMRegistry;
import com.calrario.xtmcommon.registry.BaseXTMRegistryHelpers;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Loads localization files "&lt;domain&gt;_&lt;locale&gt;.properties" (UTF-8) from the locales directory under the
 * data directory or, when a file is not there, from the same path on the class path. Files are read once and kept
 * until {@link #getReloadedInstance()}.
 */
public class Localization {

	/**
	 * One shared instance; it is replaced and never changed, so a caller still holding an old one
	 * keeps using its own cache.
	 */
	private static Localization instance;

	private final String localeDirPath;
	private final String baseDir;
	private final Map<String, Properties> files = new HashMap<String, Properties>();

	private Localization(String localeDirPath, String baseDir) {
		this.localeDirPath = localeDirPath;
		this.baseDir = baseDir;
	}

	/**
	 * @return the shared instance, made anew when the directories differ from the current one's
	 */
	public static synchronized Localization getInstance(IRegistryContext l10nCtx, String localeDirPath, String baseDir) {
		// The same directory pair keeps the cache; any other pair starts an empty one.
		if (instance == null || !instance.localeDirPath.equals(localeDirPath) || !instance.baseDir.equals(baseDir)) {
			instance = new Localization(localeDirPath, baseDir);
		}
		return instance;
	}

	/**
	 * Drops every loaded file, so the files are read again on next use.
	 */
	public static synchronized Localization getReloadedInstance() throws ProcessorException {
		// Reads both directories from the registry again, so changed settings take effect along
		// with changed files.
		instance = new Localization(BaseXTMRegistry.getLocalesPath(), BaseXTMRegistryHelpers.getCommonContextHelper().getXtmDataDirectoryPath());
		return instance;
	}

	public Messages getMessages(String[] domainNames, String localeCode, String defaultLocaleCode) throws ProcessorException, UnsupportedLocaleException {
		return getMessages(domainNames, localeCode, defaultLocaleCode, null);
	}

	/**
	 * Texts of the locale, or of the default locale when the locale has no files.
	 * 
	 * @param overrideResource
	 *            when not null, texts of "&lt;first domain&gt;-&lt;overrideResource&gt;_&lt;locale&gt;.properties" replace
	 *            the others
	 */
	public Messages getMessages(String[] domainNames, String localeCode, String defaultLocaleCode, String overrideResource) throws ProcessorException, UnsupportedLocaleException {
		// Default texts are loaded even when the locale has its own, because Messages falls back
		// to them key by key.
		Properties defaultTexts = load(domainNames, defaultLocaleCode, overrideResource);
		// A null locale means only the default locale is used.
		Properties texts = localeCode == null ? null : load(domainNames, localeCode, overrideResource);
		String usedLocaleCode = localeCode;
		if (texts == null) {
			if (defaultTexts == null) {
				throw new UnsupportedLocaleException("No localization files for locale " + localeCode + " nor " + defaultLocaleCode);
			}
			texts = defaultTexts;
			usedLocaleCode = defaultLocaleCode;
		}
		// Messages needs a non-null default set, so a missing default becomes an empty one.
		return new Messages(usedLocaleCode, texts, defaultTexts == null ? new Properties() : defaultTexts);
	}

	/**
	 * @return the codes of the known locales that have a file of the domain
	 */
	public String[] getLocales(String domainName) throws ProcessorException {
		List<String> locales = new ArrayList<String>();
		for (LANGUAGE_CODE code : LANGUAGE_CODE.values()) {
			// Every known code is probed, and each probe stays cached, whether it finds a file or
			// not.
			if (readFile(domainName + "_" + code.name()) != null) {
				locales.add(code.name());
			}
		}
		return locales.toArray(new String[0]);
	}

	/**
	 * Merges one locale's domain files in array order, with later keys winning. The override file
	 * is read last, so it wins over all of them. For example, domains {"a","b"}, locale "en" and
	 * override "x" read a_en, b_en, then a-x_en. Returns null when none of the files exists.
	 */
	private Properties load(String[] domainNames, String localeCode, String overrideResource) throws ProcessorException {
		Properties texts = null;
		List<String> names = new ArrayList<String>();
		for (String domainName : domainNames) {
			names.add(domainName + "_" + localeCode);
		}
		if (overrideResource != null) {
			names.add(domainNames[0] + "-" + overrideResource + "_" + localeCode);
		}
		for (String name : names) {
			Properties file = readFile(name);
			if (file != null) {
				// Created only once a file is found, so a locale without files stays null and
				// triggers the fallback.
				texts = texts == null ? new Properties() : texts;
				texts.putAll(file);
			}
		}
		return texts;
	}

	/**
	 * Synchronized because the cache is a plain HashMap shared by every user of the instance.
	 */
	private synchronized Properties readFile(String name) throws ProcessorException {
		if (!files.containsKey(name)) {
			String fileName = name + ".properties";
			File file = new File(new File(baseDir, localeDirPath), fileName);
			// A file under the data directory wins over a class path resource. A null stream (no
			// resource) is never closed by try-with-resources.
			try (InputStream in = file.isFile() ? new FileInputStream(file) : Localization.class.getClassLoader().getResourceAsStream(localeDirPath + "/" + fileName)) {
				Properties properties = null;
				if (in != null) {
					properties = new Properties();
					properties.load(new InputStreamReader(in, StandardCharsets.UTF_8));
				}
				// A missing file is cached as null, so it is not searched again until a reload.
				files.put(name, properties);
			} catch (IOException e) {
				// Nothing is cached on failure, so the next call tries the file again.
				throw new ProcessorException("Cannot read localization file " + fileName, e);
			}
		}
		return files.get(name);
	}

}
