package com.calrario.webapps.preparators.saas;

/**
 * The account that a SaaS trial subscription is turned into a full one for.
 */
public class SaaSFullAccountDTO {

	private String client;
	private String registrationId;
	private String username;
	/**
	 * Already encrypted when set. This class neither encrypts nor decrypts it.
	 */
	private String encryptedPassword;

	public void setClient(String client) {
		this.client = client;
	}

	public void setRegistrationId(String registrationId) {
		this.registrationId = registrationId;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setEncryptedPassword(String encryptedPassword) {
		this.encryptedPassword = encryptedPassword;
	}
}
