/*
 * Flags shutdown mode in a JVM-wide system property, so any code in the same process can check it;
 * nothing here ever turns it off again.
 */
package com.calrario.webappcommon.passwordedservlets;

public class ShutdownManager {

	private static final String TRUE = "true";
	private static final String XTM_SHUTDOWN_MODE = "xtm-shutdown-mode";

	public static void enableShutdownMode(){
		System.setProperty(XTM_SHUTDOWN_MODE, TRUE);
	}
	
	public static boolean isShutdownMode(){
		return TRUE.equals(System.getProperty(XTM_SHUTDOWN_MODE));
	}

}
