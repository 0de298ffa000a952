/*
 * String constants for terminology error, import-error and import-comment keys. TERMINOLOGY has
 * the same value as TermCommon.TERM_WEBSERVICE_OBJECT.
 */
package com.calrario.webservices.mediators.terminology;

public class TermmanagerAdmin {
	public static final String TERMINOLOGYERROR = "TerminologyError";
	public static final String TERMINOLOGY_NOHEAD_ERROR = "TerminologyNoheadError";
	public static final String IMPORTERROR = "terminologyImportError";
	public static final String IMPORTCOMMENT = "terminologyImportComment";
	public static final String TERMINOLOGY = "terminology";
}
