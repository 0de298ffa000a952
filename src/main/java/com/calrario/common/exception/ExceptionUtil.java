package com.calrario.common.exception;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Renders exceptions and their stack traces as text for the logs.
 */
public final class ExceptionUtil {

	private ExceptionUtil() {
	}

	public static String getStackTrace(Throwable t) {
		StringWriter writer = new StringWriter();
		// printStackTrace includes the cause chain, so nested exceptions appear too.
		t.printStackTrace(new PrintWriter(writer));
		return writer.toString();
	}

	/**
	 * The message followed by the stack trace of the place that calls this method.
	 */
	public static String getStackTrace(String message) {
		// The exception is never thrown; it only captures the current stack.
		return getStackTrace(new Exception(message));
	}

	public static String getStackTrace(String message, Throwable t) {
		return message + "\n" + getStackTrace(t);
	}
}
