package com.calrario.webservices.mediators.statistics;

/**
 * The Class StatisticsWebserviceMethodsException.
 */
public class StatisticsWebserviceMethodsException extends Exception {

	/** Raw message from Webservice. */
	private String websericveMsg = null;
	
	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 21842451L;

	/**
	 * Instantiates a new statistics webservice methods exception.
	 * 
	 */
	public StatisticsWebserviceMethodsException(String message) {
		super(message);
	}

	/**
	 * 
	 * @param message
	 * @param websericveMsg
	 */
	public StatisticsWebserviceMethodsException(String message, String websericveMsg){
		// websericveMsg keeps the raw service text apart from the exception message; it is null
		// for every other constructor.
		super(message);
		this.websericveMsg = websericveMsg;
	}
	
	/**
	 * Instantiates a new statistics webservice methods exception.
	 * 
	 */
	public StatisticsWebserviceMethodsException(Throwable throwable) {
		super(throwable);
	}

	/**
	 * Instantiates a new statistics webservice methods exception.
	 * 
	 * @param message
	 * @param throwable
	 */
	public StatisticsWebserviceMethodsException(String message, Throwable throwable) {
		super(message, throwable);
	}

	/**
	 * @return the websericveMsg
	 */
	public String getWebsericveMsg() {
		return websericveMsg;
	}
}
