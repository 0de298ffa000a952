package com.calrario.xtmcommon.registry.helpers;

import com.calrario.common.XTMLogger;
import com.calrario.common.cfg.IRegistryContext;
import com.calrario.common.cfg.NotFoundException;
import com.calrario.common.process.IProcessor;
import com.calrario.common.process.ProcessorException;

import java.io.IOException;

/**
 * Common settings of the applications (keys "common/...").
 */
public class CommonContextHelper {

	private static XTMLogger logger = new XTMLogger(CommonContextHelper.class);

	/**
	 * Fallback for both web-service method settings when the value is missing or not a whole
	 * number.
	 */
	private static final int DEFAULT_WS_METHOD_SETTING = 10;

	private final IRegistryContext context;

	public CommonContextHelper(IRegistryContext context) {
		this.context = context;
	}

	public String getXtmDataDirectoryPath() throws ProcessorException {
		return get("xtm-data-directory");
	}

	public String getTemporaryDirectoryPath() throws ProcessorException {
		return get("temporary-directory");
	}

	public String getPasswordDirectoryPath() throws ProcessorException {
		return get("password-directory");
	}

	public String getSecretPassphrase() throws ProcessorException {
		return get("secret-passphrase");
	}

	/**
	 * Unlike the other getters, a missing value surfaces as NotFoundException rather than
	 * ProcessorException.
	 */
	public String getDefaultShortcutsFile() throws NotFoundException {
		return context.getString("default-shortcuts-file");
	}

	public String getCaptchaChallengeLength() throws ProcessorException {
		return get("captcha-challenge-length");
	}

	public String getCaptchaFontsDirectory() throws ProcessorException {
		return get("captcha-fonts-directory");
	}

	public String getCaptchaFontName() throws ProcessorException {
		return get("captcha-font-name");
	}

	/**
	 * @return the browsers the editor opens in, as "id:start-end[:latest[:blocked,versions]]" entries separated by ";"
	 */
	public String getBrowsersForEditor() throws ProcessorException {
		return get("browsers-for-editor");
	}

	/**
	 * @return the browsers the project manager opens in, in the form of {@link #getBrowsersForEditor()}
	 */
	public String getBrowsersForPm() throws ProcessorException {
		return get("browsers-for-pm");
	}

	public boolean shouldShowExceptionDetails() throws ProcessorException {
		// Any value other than "true" turns the details off.
		return Boolean.parseBoolean(get("show-exception-details"));
	}

	/**
	 * @return seconds an action may run before the time-exceeded script is run
	 */
	public Integer getActionMaxTime() throws ProcessorException {
		try {
			// A missing key and a non-numeric value both end as ProcessorException.
			return Integer.valueOf(get("action-max-time"));
		} catch (NumberFormatException e) {
			throw new ProcessorException("Registry value common/action-max-time is not a number", e);
		}
	}

	/**
	 * @return a processor starting the configured command line, or null when none is configured
	 */
	public IProcessor getActionTimeExceededScript() throws ProcessorException {
		final String command = get("action-time-exceeded-script");
		// An empty setting means no script; the key itself must still exist, or ProcessorException
		// is thrown.
		if (command.isEmpty()) {
			return null;
		}
		return () -> {
			try {
				// Split on runs of whitespace, so an argument cannot hold a space; e.g. "sh
				// notify.sh now" runs sh with two arguments. The process is started and not waited
				// for; inheritIO sends its output to this JVM's streams.
				new ProcessBuilder(command.split("\\s+")).inheritIO().start();
			} catch (IOException e) {
				throw new ProcessorException("Cannot run " + command, e);
			}
		};
	}

	/**
	 * @return failures after which a web-service method is no longer called; 10 when not set
	 */
	public int getWsMethodFailures() {
		return getInt("ws-method-failures");
	}

	/**
	 * @return time after which a web-service method that failed is tried again; 10 when not set
	 */
	public int getWsMethodBackToLive() {
		return getInt("ws-method-back-to-live");
	}

	private int getInt(String key) {
		try {
			// Never throws: missing and malformed values are logged and replaced by 10.
			return Integer.parseInt(context.getString(key));
		} catch (NotFoundException | NumberFormatException e) {
			logger.warn("Registry value " + key + " missing or not a number, " + DEFAULT_WS_METHOD_SETTING + " used");
			return DEFAULT_WS_METHOD_SETTING;
		}
	}

	private String get(String key) throws ProcessorException {
		try {
			return context.getString(key);
		} catch (NotFoundException e) {
			throw new ProcessorException(e.getMessage(), e);
		}
	}

}
