package com.calrario.common.parameterscollector;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects, for the current thread, an id (such as the user) and the parameters of the request
 * that the thread is serving.
 */
public abstract class AThreadParametersCollector {

	private final ThreadLocal<String> id = new ThreadLocal<String>();

	private final ThreadLocal<List<String>> parameters = new ThreadLocal<List<String>>();

	public void setId(String id) {
		this.id.set(id);
	}

	public String getId() {
		// This is null until setId has run on the current thread.
		return id.get();
	}

	public void addParameters(String parameters) {
		// The list is made on first use in each thread, so a thread sees only the parameters it
		// added itself and starts with none.
		List<String> list = this.parameters.get();
		if (list == null) {
			list = new ArrayList<String>();
			this.parameters.set(list);
		}
		list.add(parameters);
	}

	/**
	 * Forgets the id and parameters of the current thread, so a pooled thread starts clean.
	 */
	public void destroyParameters() {
		id.remove();
		parameters.remove();
	}

}
