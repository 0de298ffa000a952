package com.calrario.statistics.webservice;

/**
 * Thrown by the statistics web service when the login is refused.
 */
public class StatisticsAuthenticationException extends Exception {

	/**
	 * Kept fixed so serialized instances stay readable by this class.
	 */
	private static final long serialVersionUID = 1L;

	public StatisticsAuthenticationException(String message) {
		super(message);
	}
}
