package com.calrario.common.userspy;

import com.calrario.common.XTMLogger;

/**
 * Writes the users' activity log: one line per action, "user;invoker;parameters", with the
 * invoker's class name shortened.
 */
public class UsersLogsCollector {

	private static XTMLogger logger = new XTMLogger(UsersLogsCollector.class);

	/**
	 * One shared instance. It keeps no state of its own, so concurrent calls share nothing here.
	 */
	private static final UsersLogsCollector INSTANCE = new UsersLogsCollector();

	public static UsersLogsCollector getInstance() {
		return INSTANCE;
	}

	public void logActivity(String userDescriptor, String invokerName, String parameters, NamesReplacer classNamesReplacer) {
		String invoker = classNamesReplacer != null ? classNamesReplacer.getShortenedName(invokerName) : invokerName;
		// Fields are joined as they are, with no escaping of ";".
		logger.info(userDescriptor + ";" + invoker + ";" + parameters);
	}
}
