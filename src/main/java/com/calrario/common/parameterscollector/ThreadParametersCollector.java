/*
 * Provides the single shared collector; since its values are ThreadLocal, threads sharing it still
 * each see only their own.
 */
package com.calrario.common.parameterscollector;

/**
 * The shared parameters collector of the application.
 */
public class ThreadParametersCollector extends AThreadParametersCollector {

	private static final ThreadParametersCollector INSTANCE = new ThreadParametersCollector();

	private ThreadParametersCollector() {
	}

	public static ThreadParametersCollector getInstance() {
		return INSTANCE;
	}

}
