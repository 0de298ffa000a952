package com.calrario.tm.api.dto;

/**
 * Where a Kantan MT account is reached: the service's base address and the account's API token.
 */
public class KantanMTConfig {

	/**
	 * Base address the requests go to; the token picks the account.
	 */
	private String host;
	private String token;

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
