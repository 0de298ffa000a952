/*
 * Signals that the session holds no PMXchange service URL.
 */
package com.calrario.webservices.mediators.pmxchange;

public class PMXchangeServiceUrlNotFoundException extends java.lang.Exception {


	public PMXchangeServiceUrlNotFoundException(String message)
	{
		super(message);
	}
}
