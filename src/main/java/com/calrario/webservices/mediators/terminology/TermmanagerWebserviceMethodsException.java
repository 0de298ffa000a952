package com.calrario.webservices.mediators.terminology;

/**
 * An exception that provides information on an error accessing
 * some of webservice methods.
 *
 */
public class TermmanagerWebserviceMethodsException extends Exception {
	/**
	 * Optional second message as returned by the service. It is null unless the two-string
	 * constructor was used.
	 */
	private String websericveMsg = null;
    private static final long serialVersionUID = 21842451L;

	/**
	 * Constructs a new <code>TermmanagerWebserviceMethodsException</code> exception with the given message.
	 */
	public TermmanagerWebserviceMethodsException(String message) {
		super(message);
	}
	/**
	 * The first string becomes the exception message and the second is kept only for
	 * getWebsericveMsg.
	 */
	public TermmanagerWebserviceMethodsException(String message, String websericveMsg) {
		super(message);
		this.websericveMsg = websericveMsg;
	}
	public TermmanagerWebserviceMethodsException(Throwable throwable) {
		super(throwable);
	}
	/**
	 * Constructs a new <code>TermmanagerWebserviceMethodsException</code> exception with message and cause.
	 * 
	 * @param msg message for exception.
	 * @param e cause of the exception.
	 */			
	public TermmanagerWebserviceMethodsException(String msg, Throwable e) {
		super(msg, e);
	}

	
	/**
	 * May return null; see the field above.
	 */
	public String getWebsericveMsg() {
		return websericveMsg;
	}
}
