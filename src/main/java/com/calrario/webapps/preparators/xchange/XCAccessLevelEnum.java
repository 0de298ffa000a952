/*
 * Three access levels, TRIAL, PAID and XCHANGE_ONLY, with no further data.
 */
package com.calrario.webapps.preparators.xchange;

public enum 	XCAccessLevelEnum
{
	TRIAL, PAID, XCHANGE_ONLY;
}
