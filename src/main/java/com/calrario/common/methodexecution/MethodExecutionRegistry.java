package com.calrario.common.methodexecution;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Registry of the executions under way: for each thread and executing class, the parameters it
 * was called with.
 */
public class MethodExecutionRegistry {

	private static final MethodExecutionRegistry INSTANCE = new MethodExecutionRegistry();

	/**
	 * This is a concurrent map because every thread writes its own keys into the one shared
	 * instance.
	 */
	private final Map<String, Map<String, Object>> items = new ConcurrentHashMap<String, Map<String, Object>>();

	private MethodExecutionRegistry() {
	}

	public static MethodExecutionRegistry getInstance() {
		return INSTANCE;
	}

	/**
	 * Registers an execution that is expected to end soon, such as one request; remove ends it.
	 */
	public void addShortLifeItem(Class<?> executor, Map<String, Object> parameters) {
		items.put(key(executor), parameters);
	}

	public void remove(Class<?> executor) {
		items.remove(key(executor));
	}

	private static String key(Class<?> executor) {
		// The thread id keeps two threads running the same class apart. A thread that registers
		// the same class again replaces its earlier parameters.
		return Thread.currentThread().getId() + ":" + executor.getName();
	}

}
