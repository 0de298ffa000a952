/*
 * Checked exception that carries only a message, with no cause constructor.
 */
package com.calrario.webservices.mediators.statistics;

public class StatisticsUrlNotFoundException extends Exception {

	public StatisticsUrlNotFoundException(String message) {
		super(message);
	}
}
