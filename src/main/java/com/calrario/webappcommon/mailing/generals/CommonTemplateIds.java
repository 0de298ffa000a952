/*
 * Enum with one constant, so values() returns exactly MODERATOR_MESSAGE.
 */
package com.calrario.webappcommon.mailing.generals;

public enum CommonTemplateIds {
	MODERATOR_MESSAGE;
}
