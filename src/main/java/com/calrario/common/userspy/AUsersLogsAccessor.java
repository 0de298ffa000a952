package com.calrario.common.userspy;

import com.calrario.common.XTMLogger;
import com.calrario.common.parameterscollector.ThreadParametersCollector;

import java.util.Set;

/**
 * Base of the users' activity log accessors: logs session starts and ends and thread activity for
 * the user that the subclass reads from a source (for example a session).
 */
public abstract class AUsersLogsAccessor {

	protected static XTMLogger logger = new XTMLogger(AUsersLogsAccessor.class);

	/**
	 * Invokers whose activity is not logged.
	 */
	protected Set<Class<?>> ignoredClasses;

	protected NamesReplacer classNamesReplacer;

	public void register(Object descriptorSource, Class<?> invoker) {
		log(obtainLongUserDescriptor(descriptorSource), invoker.getSimpleName(),
				"register:" + obtainShortUserDescriptor(descriptorSource));
	}

	/**
	 * Logs for the source's user or, when the source names none, the user the current thread was
	 * tagged with.
	 */
	public void logThreadActivity(Object descriptorSource, String parameters, Class<?> invoker) {
		String user = obtainLongUserDescriptor(descriptorSource);
		// Falls back to the thread's id; when both are null nothing is logged.
		log(user != null ? user : ThreadParametersCollector.getInstance().getId(), invoker.getSimpleName(), parameters);
	}

	public void unregister(Object descriptorSource) {
		// No invoker is passed here, so the accessor's own class is logged as the invoker.
		log(obtainLongUserDescriptor(descriptorSource), getClass().getSimpleName(),
				"unregister:" + obtainShortUserDescriptor(descriptorSource));
	}

	private void log(String user, String invokerName, String parameters) {
		// A null long descriptor means the source names no user, and no line is written.
		if (user != null) {
			UsersLogsCollector.getInstance().logActivity(user, invokerName, parameters, classNamesReplacer);
		}
	}

	protected abstract String obtainShortUserDescriptor(Object descriptorSource);

	protected abstract String obtainLongUserDescriptor(Object descriptorSource);
}
