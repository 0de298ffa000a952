/*
 * Address groups a moderator mail can target; the servlet compares these names with the request's
 * addressType ignoring case.
 */
package com.calrario.webappcommon.mailing.generals.moderatoremails;

public enum ModeratorType {
	SUPPORT,
	SALES
}
