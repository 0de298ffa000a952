/*
 * Mutable bean holding the login data handed to SaaSPreparator. It carries client, username,
 * numeric id, locale, the target application link and action, a request id, personal and address
 * details, a limited flag, first and last name and a data formatter. Besides accessors it offers
 * getFullName, which joins the two names, and a toString that prints every field.
 */
package com.calrario.webapps.preparators.saas;

import com.calrario.common.datetime.DataFormatterTO;
import com.calrario.common.hibernate.components.AddressBase;
import com.calrario.common.hibernate.components.PersonalBaseDetails;

public class SaaSLoginDTO {
	private String client;
	private String username;
	/**
	 * Primitive, so it reads 0 until set and can never be null.
	 */
	private long id;
	private String localeCode;
	private String applicationLink;
	private String applicationActionName;
	private String requestId;
	private PersonalBaseDetails personalBaseDetails;
	private AddressBase address;
	private boolean limited;
	private String firstname;
	private String lastname;
	private DataFormatterTO dataFormatterTO;

	public String getClient() {
		return client;
	}
	public void setClient(String client) {
		this.client = client;
	}
	public String getLocaleCode() {
		return localeCode;
	}
	public void setLocaleCode(String localeCode) {
		this.localeCode = localeCode;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public String getApplicationLink() {
		return applicationLink;
	}
	public void setApplicationLink(String applicationLink) {
		this.applicationLink = applicationLink;
	}
	public String getApplicationActionName() {
		return applicationActionName;
	}
	public void setApplicationActionName(String applicationActionName) {
		this.applicationActionName = applicationActionName;
	}
	public String getRequestId() {
		return requestId;
	}
	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}
	public PersonalBaseDetails getPersonalBaseDetails() {
		return personalBaseDetails;
	}
	public void setPersonalBaseDetails(PersonalBaseDetails personalBaseDetails) {
		this.personalBaseDetails = personalBaseDetails;
	}
	public boolean isLimited() {
		return limited;
	}
	public void setLimited(boolean limited) {
		this.limited = limited;
	}
	public AddressBase getAddress() {
		return address;
	}
	public void setAddress(AddressBase address) {
		this.address = address;
	}
	public String getFirstname() {
		return firstname;
	}
	public void setFirstname(String firstname) {
		this.firstname = firstname;
	}
	public String getLastname() {
		return lastname;
	}
	public void setLastname(String lastname) {
		this.lastname = lastname;
	}
	public DataFormatterTO getDataFormatterTO() {
		return dataFormatterTO;
	}
	public void setDataFormatterTO(DataFormatterTO dataFormatterTO) {
		this.dataFormatterTO = dataFormatterTO;
	}

	/**
	 * Joins first and last name with a single space between them: "Ana" and "Lis" give "Ana Lis".
	 * StringBuilder writes a null name as the text "null", so a null first name gives "null Lis".
	 */
	public String getFullName(){
		final StringBuilder fullName = new StringBuilder();
		fullName.append(firstname);
		// The length is taken after the first name is appended, so it tests whether the first name
		// was empty. An empty first name gives just "Lis", while an empty last name leaves a
		// trailing space, as in "Ana ".
		fullName.append(fullName.length() == 0 ? "" : " ");
		fullName.append(lastname);
		return fullName.toString();
	}
	/**
	 * Lists all thirteen fields in declaration order, with nested objects shown through their own
	 * toString and null fields as "null". The derived full name is not included.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("SaaSLoginDTO [client=");
		builder.append(client);
		builder.append(", username=");
		builder.append(username);
		builder.append(", id=");
		builder.append(id);
		builder.append(", localeCode=");
		builder.append(localeCode);
		builder.append(", applicationLink=");
		builder.append(applicationLink);
		builder.append(", applicationActionName=");
		builder.append(applicationActionName);
		builder.append(", requestId=");
		builder.append(requestId);
		builder.append(", personalBaseDetails=");
		builder.append(personalBaseDetails);
		builder.append(", address=");
		builder.append(address);
		builder.append(", limited=");
		builder.append(limited);
		builder.append(", firstname=");
		builder.append(firstname);
		builder.append(", lastname=");
		builder.append(lastname);
		builder.append(", dataFormatterTO=");
		builder.append(dataFormatterTO);
		builder.append("]");
		return builder.toString();
	}
}
