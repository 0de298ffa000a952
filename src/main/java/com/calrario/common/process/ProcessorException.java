/*
 * Signals a failed processing step, with a message, a cause or both.
 */
package com.calrario.common.process;

/**
 * Thrown when a processing step fails.
 */
public class ProcessorException extends Exception {

	private static final long serialVersionUID = 3905224371406322114L;

	public ProcessorException(String msg) {
		super(msg);
	}

	/**
	 * Keeps the cause, so its stack trace is reported too.
	 */
	public ProcessorException(String msg, Throwable cause) {
		super(msg, cause);
	}

	public ProcessorException(Throwable cause) {
		super(cause);
	}

}
