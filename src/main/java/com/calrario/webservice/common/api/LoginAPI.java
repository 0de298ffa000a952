package com.calrario.webservice.common.api;

/**
 * Credentials of the user on whose behalf a PM web service call is made.
 */
public class LoginAPI {

	/**
	 * client, username and password together form the login. A refused one raises
	 * PMWAuthenticationException.
	 */
	private String client;
	private String username;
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
