/*
 * Holds an SMTP account whose connection fields are set by the constructor and only read
 * afterwards. Authentication, subject prefix and sender can be changed through setters and stay
 * null until set. AMailMessageWorker reads it when it sends.
 */
package com.calrario.common.email;

import java.io.Serializable;

/**
 * The SMTP account a mail is sent through, and the sender shown on it.
 */
public class MailAccountDTO implements Serializable {

	private static final long serialVersionUID = 2811730569911214907L;

	private String host;
	/**
	 * Kept as text; it becomes mail.smtp.port only when non-null, and otherwise the JavaMail
	 * default port applies.
	 */
	private String port;
	private String user;
	private String password;
	/**
	 * Asks for an SMTP login, but a login happens only when the user is also non-empty.
	 */
	private boolean authentication;
	/**
	 * Put in front of the mail title to form the subject; null counts as no prefix.
	 */
	private String prefix;
	/**
	 * When null, the sender falls back to the registry key sender-email of the mail context.
	 */
	private String senderEmail;
	private String senderName;

	public MailAccountDTO(String host, String port, String user, String password, boolean authentication) {
		this.host = host;
		this.port = port;
		this.user = user;
		this.password = password;
		this.authentication = authentication;
	}

	public String getHost() {
		return host;
	}

	public String getPort() {
		return port;
	}

	public String getUser() {
		return user;
	}

	public String getPassword() {
		return password;
	}

	public boolean isAuthentication() {
		return authentication;
	}

	public void setAuthentication(boolean authentication) {
		this.authentication = authentication;
	}

	public String getPrefix() {
		return prefix;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public String getSenderEmail() {
		return senderEmail;
	}

	public void setSenderEmail(String senderEmail) {
		this.senderEmail = senderEmail;
	}

	public String getSenderName() {
		return senderName;
	}

	public void setSenderName(String senderName) {
		this.senderName = senderName;
	}

}
