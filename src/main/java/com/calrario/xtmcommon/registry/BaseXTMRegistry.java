package com.calrario.xtmcommon.registry;

import com.calrario.common.cfg.IRegistryContext;
import com.calrario.common.cfg.NotFoundException;
import com.calrario.common.process.ProcessorException;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * The registry: settings read from "xtm-registry.properties" on the class path. A key "ctx/key" of a context "ctx"
 * is first looked up as a JVM system property of the same name, so any value can be set from the command line.
 */
public class BaseXTMRegistry {

	private static final String SETTINGS_FILE = "xtm-registry.properties";

	/**
	 * Loaded once on first use and then kept; changes to the file need a restart.
	 */
	private static Properties settings;

	public static IRegistryContext getL10nContext() throws ProcessorException {
		return getContext("l10n");
	}

	public static IRegistryContext getPublicContext() throws ProcessorException {
		return getContext("public");
	}

	public static IRegistryContext getMailContext() throws ProcessorException {
		return getContext("mail");
	}

	/**
	 * @return the directory of the localization files, relative to the data directory and to the class path
	 */
	public static String getLocalesPath() throws ProcessorException {
		try {
			return getL10nContext().getString("locales-path");
		} catch (NotFoundException e) {
			throw new ProcessorException(e.getMessage(), e);
		}
	}

	/**
	 * Loads settings eagerly, so a missing or unreadable file fails here, not on the first lookup.
	 */
	static IRegistryContext getContext(final String contextPath) throws ProcessorException {
		final Properties values = getSettings();
		return new IRegistryContext() {

			@Override
			public String getContextPath() {
				return contextPath;
			}

			@Override
			public String getString(String key) throws NotFoundException {
				String fullKey = contextPath + "/" + key;
				// A system property wins over the file; e.g. -Dmail/host=x replaces mail/host for
				// getMailContext.
				String value = System.getProperty(fullKey, values.getProperty(fullKey));
				if (value == null) {
					throw new NotFoundException("No registry value for " + fullKey);
				}
				// Surrounding spaces are dropped; an empty value is returned, not treated as
				// missing.
				return value.trim();
			}

			@Override
			public boolean getBoolean(String key) throws NotFoundException {
				// Any value but "true", in any case, reads as false.
				return Boolean.parseBoolean(getString(key));
			}
		};
	}

	/**
	 * Synchronized so concurrent first calls load the file once; settings is assigned only after a
	 * full load.
	 */
	private static synchronized Properties getSettings() throws ProcessorException {
		if (settings == null) {
			try (InputStream in = BaseXTMRegistry.class.getClassLoader().getResourceAsStream(SETTINGS_FILE)) {
				if (in == null) {
					throw new ProcessorException("Registry settings " + SETTINGS_FILE + " not found on the class path");
				}
				Properties loaded = new Properties();
				loaded.load(new InputStreamReader(in, StandardCharsets.UTF_8));
				settings = loaded;
			} catch (IOException e) {
				throw new ProcessorException("Cannot read registry settings " + SETTINGS_FILE, e);
			}
		}
		return settings;
	}

}
