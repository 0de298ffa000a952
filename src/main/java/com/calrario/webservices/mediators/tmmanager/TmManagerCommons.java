/*
 * Public string constants grouped for shared use. Because they are static finals with literal
 * values, they are compile-time constants and get inlined into callers, so changing one requires
 * recompiling those callers.
 */
package com.calrario.webservices.mediators.tmmanager;

public class TmManagerCommons{ 
	public final static String TM_WEBSERVICE_OBJECT = "tm_manager_webservice_object_in_session";
	public final static String TM_WEBSERVICE_URL	= "tm_manager_webservice_url";
	
	public static final String TM_LOGIN_API = "tm-login-api";
	
	public static final String AUTH_COMPANY_ID = "authorization-company-id";
	public static final String AUTH_USER_ID = "authorization-user-id";
	public static final String AUTH_PASSWORD = "authorization-password";
	
	public final static String WEBSERVICE_SYSTEM_VARIABLE = "webservice-system-variable";
	public final static String WEBSERVICE_RUN_DUMMY = "test";
	
}
