/*
 * Mutable bean carrying what a moderator mail is built from: email addresses, a template
 * directory, the message text, personal and address details, and user and application identity
 * fields. All eleven fields start null and are filled by setters in any order, and nothing checks
 * that they are complete before use.
 */
package com.calrario.webappcommon.mailing.generals.moderatoremails;

import com.calrario.common.hibernate.components.AddressBase;
import com.calrario.common.hibernate.components.PersonalBaseDetails;

/**
 * What a moderator mail is built from, gathered from the request before the mail is queued.
 */
public class ModeratorMessageTO {

	/**
	 * Stores and returns the array reference itself, so changing an element through either side
	 * changes what this object holds. Both null and an empty array are accepted.
	 */
	private String[] emails;
	private String freemarkerDirectory;
	private String message;
	private PersonalBaseDetails personalBaseDetails;
	private AddressBase address;
	/**
	 * Boxed, so an unset user id stays null rather than 0.
	 */
	private Long userId;
	private String client;
	private String username;
	private String applicationName;
	/**
	 * Stored as given, with no check that it is a well-formed URL.
	 */
	private String homePageURL;
	/**
	 * Kept apart from personalBaseDetails, and nothing keeps the two in step.
	 */
	private String userFullName;

	public String[] getEmails() {
		return emails;
	}

	public void setEmails(String[] emails) {
		this.emails = emails;
	}

	public String getFreemarkerDirectory() {
		return freemarkerDirectory;
	}

	public void setFreemarkerDirectory(String freemarkerDirectory) {
		this.freemarkerDirectory = freemarkerDirectory;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public PersonalBaseDetails getPersonalBaseDetails() {
		return personalBaseDetails;
	}

	public void setPersonalBaseDetails(PersonalBaseDetails personalBaseDetails) {
		this.personalBaseDetails = personalBaseDetails;
	}

	public AddressBase getAddress() {
		return address;
	}

	public void setAddress(AddressBase address) {
		this.address = address;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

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

	public String getApplicationName() {
		return applicationName;
	}

	public void setApplicationName(String applicationName) {
		this.applicationName = applicationName;
	}

	public String getHomePageURL() {
		return homePageURL;
	}

	public void setHomePageURL(String homePageURL) {
		this.homePageURL = homePageURL;
	}

	public String getUserFullName() {
		return userFullName;
	}

	public void setUserFullName(String userFullName) {
		this.userFullName = userFullName;
	}

}
