/*
 * Checked exception built from either a message or a wrapped cause.
 */
package com.calrario.webservices.mediators.tmmanager;

@SuppressWarnings("serial")
public class TmUrlNotFoundException extends Exception {

	public TmUrlNotFoundException(String msg){
		super(msg);
	}
	public TmUrlNotFoundException(Throwable err){
		super(err);
	}
}
