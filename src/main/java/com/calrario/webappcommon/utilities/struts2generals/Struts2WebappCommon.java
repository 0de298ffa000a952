package com.calrario.webappcommon.utilities.struts2generals;

/**
 * The LOCALE key has the same value, "locale", as the session key GeneralSimpleServlet uses for
 * its localized message set.
 */
public class Struts2WebappCommon {
	//----------------parameters names ------------------------------
	public  static final java.lang.String LOCALE = "locale";
	public  static final java.lang.String NO_HEAD = "nohead";
	public  static final java.lang.String PAGE_TITLE = "page_title";
	/**
	 * Some key values differ from their constant names. EXCEPTION_NAME, for example, is
	 * "exception".
	 */
	public  static final java.lang.String EXCEPTION_NAME = "exception";
	public  static final java.lang.String EXCEPTION_STACK = "exceptionStack";
	public  static final java.lang.String THROWABLE = "throwable";
	public  static final java.lang.String REAL_CLASS_NAME = "real_class_name";
	//----------------------------------------------------------------
}
