package com.calrario.webservices.mediators.spellchecker;

/**
 * The Class SpellWebserviceMethodsException.
 */
public class SpellWebserviceMethodsException extends Exception {

	/** Raw message from Webservice. */
	private String websericveMsg = null;
	
	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 21842451L;

	/**
	 * Instantiates a new spell webservice methods exception.
	 * 
	 */
	public SpellWebserviceMethodsException(String message) {
		super(message);
	}

	/**
	 * 
	 * @param message
	 * @param websericveMsg
	 */
	public SpellWebserviceMethodsException(String message, String websericveMsg){
		// websericveMsg keeps the raw service response apart from the readable message.
		super(message);
		this.websericveMsg = websericveMsg;
	}
	
	/**
	 * Instantiates a new spell webservice methods exception.
	 * 
	 */
	public SpellWebserviceMethodsException(Throwable throwable) {
		super(throwable);
	}

	/**
	 * Instantiates a new spell webservice methods exception.
	 * 
	 * @param message
	 * @param throwable
	 */
	public SpellWebserviceMethodsException(String message, Throwable throwable) {
		super(message, throwable);
	}

	/**
	 * @return the websericveMsg
	 */
	public String getWebsericveMsg() {
		return websericveMsg;
	}
}
