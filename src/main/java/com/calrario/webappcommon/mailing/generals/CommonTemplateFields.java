/*
 * The upper-case constants name localized text entries and equal their own names. The
 * lower-case-valued constants below the FIELDS marker name template fields for user data.
 */
package com.calrario.webappcommon.mailing.generals;

public interface CommonTemplateFields {
	String MESSAGE_AUTOMATICALLY_GENERATED = "MESSAGE_AUTOMATICALLY_GENERATED";
	String IGNORE_THIS_MESSAGE = "IGNORE_THIS_MESSAGE";
	String ADDITIONAL_INFORMATION = "ADDITIONAL_INFORMATION";
	
	/**
	 * ACommonMessage looks this key up with home_page_url and application_name replacements.
	 */
	String MORE_INFORMATION = "MORE_INFORMATION";
	
	String USER_SENT_MESSAGE = "USER_SENT_MESSAGE";
	
	String USER_EMAIL_LABEL = "USER_EMAIL_LABEL";
	String USER_FIRST_NAME_LABEL = "USER_FIRST_NAME_LABEL";
	String USER_ID_LABEL = "USER_ID_LABEL";
	String USER_LAST_NAME_LABEL = "USER_LAST_NAME_LABEL";
	String USER_MESSAGE_LABEL = "USER_MESSAGE_LABEL";
	String USER_NAME_LABEL = "USER_NAME_LABEL";
	String CLIENT_LABEL = "CLIENT_LABEL";
	
	//FIELDS
	String USER_EMAIL = "userEmail";
	String USER_FIRST_NAME = "userFirstName";
	String USER_ID = "userId";
	String USER_LAST_NAME = "userLastName";
	String USER_MESSAGE = "userMessage";
	String USER_NAME = "username";
	String CLIENT = "client";
}
