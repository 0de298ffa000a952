/*
 * Shared keys for mail localization: the two group constants select a bundle section, and the
 * others name entries in it. ALocalizedMailMessage implements this interface, so its subclasses
 * can use these names unqualified.
 */
package com.calrario.webappcommon.mailing;

public interface MailingGroupCommons {

	String MAILING_TEXTS_GROUP = "MAILING_TEXTS";
	String MAILING_GROUP = "MAILING";

	String LICENSE_SUPPORT_TITLE = "LICENSE_SUPPORT_TITLE";
	String MODERATOR_MESSAGE_TITLE = "MODERATOR_MESSAGE_TITLE";

	/**
	 * These values equal the same-named constants in CommonTemplateFields, and a class
	 * implementing both interfaces would get an ambiguity compile error on any unqualified use.
	 */
	String USER_SENT_MESSAGE = "USER_SENT_MESSAGE";

	String USER_EMAIL_LABEL = "USER_EMAIL_LABEL";
	String USER_FIRST_NAME_LABEL = "USER_FIRST_NAME_LABEL";
	String USER_ID_LABEL = "USER_ID_LABEL";
	String USER_LAST_NAME_LABEL = "USER_LAST_NAME_LABEL";
	String USER_MESSAGE_LABEL = "USER_MESSAGE_LABEL";
	String USER_NAME_LABEL = "USER_NAME_LABEL";
	String CLIENT_LABEL = "CLIENT_LABEL";
	
	/**
	 * The values lack the _TITLE suffix carried by the constant names, so lookups use the shorter
	 * key.
	 */
	String BEFORE_LICENCE_EXPIRED_TITLE = "BEFORE_LICENCE_EXPIRED";
	String BEFORE_ARCHIVING_PROJECTS_TITLE = "BEFORE_ARCHIVING_PROJECTS";
}
