package com.calrario.statistics.webservice;

/**
 * Thrown by the statistics web service when the statistics service fails.
 */
public class StatisticsWebserviceException extends Exception {

	private static final long serialVersionUID = 1L;

	public StatisticsWebserviceException(String message) {
		super(message);
	}

	/**
	 * Keeps the underlying failure as the cause, so its stack trace is not lost.
	 */
	public StatisticsWebserviceException(String message, Throwable cause) {
		super(message, cause);
	}
}
