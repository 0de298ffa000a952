/*
 * Maps five severity methods onto java.util.logging levels through one private log method, which
 * checks the level first so that a message object is turned into text only when it will be
 * written. Both error and fatal go to SEVERE, and fatal is marked only by its text prefix.
 */
package com.calrario.common;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Logger of one class that hands its messages on to java.util.logging.
 */
public class XTMLogger {

	private final Logger logger;

	public XTMLogger(Class<?> clazz) {
		// Uses the fully qualified class name, so the logger takes its place in the dotted name
		// hierarchy of java.util.logging.
		this(clazz.getName());
	}

	public XTMLogger(String name) {
		logger = Logger.getLogger(name);
	}

	/**
	 * Debugging message at the finest level, below plain debug.
	 */
	public void xtmdebug(Object message) {
		log(Level.FINEST, message, null);
	}

	public void debug(Object message) {
		log(Level.FINE, message, null);
	}

	public void info(Object message) {
		log(Level.INFO, message, null);
	}

	public void warn(Object message) {
		log(Level.WARNING, message, null);
	}

	public void error(Object message) {
		log(Level.SEVERE, message, null);
	}

	public void error(Object message, Throwable t) {
		log(Level.SEVERE, message, t);
	}

	public void fatal(Object message, Throwable t) {
		log(Level.SEVERE, "FATAL: " + message, t);
	}

	private void log(Level level, Object message, Throwable t) {
		// The check comes before String.valueOf, so an expensive toString is skipped when the
		// level is off; a null message is written as "null".
		if (logger.isLoggable(level)) {
			logger.log(level, String.valueOf(message), t);
		}
	}
}
