/*
 * File names are built at compile time by appending ".html", for example "moderator.html".
 */
package com.calrario.webappcommon.mailing.generals;

public interface CommonTemplateNames {
	String TEMPLATE_EXT = ".html";
	String MODERATOR_MESSAGE = "moderator"+TEMPLATE_EXT;
	String EMAILS_FOOTER_MESSAGE = "emailsFooterMessage"+TEMPLATE_EXT;
}
