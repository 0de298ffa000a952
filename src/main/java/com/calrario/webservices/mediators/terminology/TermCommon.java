package com.calrario.webservices.mediators.terminology;

/**
 * This utility final class is used for defining common attributes or constants for terminology
 * or termmanager.
 */
public final class TermCommon {
	/**
	 * This constant holds the name of the key for the termmanager webservice URL.
	 */
	public static final String TERM_WEBSERVICE_URL = "term-webservice-url";
	/**
	 * This constant holds the name of object which contain information for termmanager
	 */
	public static final String TERM_WEBSERVICE_OBJECT = "terminology";
	/**
	 * This constant holds the name of object which contain information about username and password for 
	 * termmanager
	 */
	public static final String TERM_WEBSERVICE_AUTH_COMPANY_NAME = "term-webservice-auth-company-name";
	/**
	 * Configuration key for the authentication username. Its value and the password key below are
	 * looked up by these exact strings, so renaming them breaks lookups of stored settings.
	 */
	public static final String TERM_WEBSERVICE_AUTH_USERNAME = "term-webservice-auth-username";
	/**
	 * Configuration key for the authentication password. Only the key name is held here, never the
	 * secret itself.
	 */
	public static final String TERM_WEBSERVICE_AUTH_PASSWORD = "term-webservice-auth-password";
	/**
	 * This constant holds the name of object which contain information about company name and username for 
	 * termmanager
	 */
	public static final String TERM_WEBSERVICE_COMPANY_NAME = "term-webservice-company-name";
	/**
	 * Configuration key for the session username, kept separate from the authentication username
	 * above.
	 */
	public static final String TERM_WEBSERVICE_USERNAME = "term-webservice-username";
	
	/**
	 * This constant holds the name of object which contain information about valid username and expired data for session 
	 * termmanager
	 */
	public static final String TERM_LOGIN_API = "term-login-api";
	
	/**
	 * Private so that this constants holder is never instantiated.
	 */
	private TermCommon() {
		// All is final and static, so do not need to have public constructor
	}
}
