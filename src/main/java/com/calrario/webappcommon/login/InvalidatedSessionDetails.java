package com.calrario.webappcommon.login;

/**
 * What is kept about a session marked as invalidated: the time it was marked.
 */
public class InvalidatedSessionDetails {

	private final long invalidationTime = System.currentTimeMillis();

	public long getInvalidationTime() {
		return invalidationTime;
	}

}
