package com.calrario.webservices.mediators;

/**
 * This class holds application wide constants that are required for the
 * working of different mediators
 */
public class MediatorsConstants {

	// properties for authentication
	public static final String AUTH_USER_NAME = "auth-user-name";
	/**
	 * Holds only the property key under which the password is stored, never the password itself.
	 */
	public static final String AUTH_PASSWORD = "auth-password";
	public static final String AUTH_COMPANY = "auth-company";

	// key of the license client property
	public static final String CLIENT = "license-client";
}
