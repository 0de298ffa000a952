/*
 * Plain bean of three string fields with getters and setters, passed as the first argument of
 * every Statistics operation.
 */
package com.calrario.statistics.webservice.model;

/**
 * Credentials sent with every statistics call.
 */
public class StatisticsLoginAPI {

	private String client;
	private String username;
	/**
	 * Stored as a String and returned exactly as set.
	 */
	private String password;

	public String getClient() {
		return client;
	}

	public void setClient(String client) {
		this.client = client;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
