package com.calrario.l10n;

/**
 * Thrown when no localization files exist for the wanted locale nor for its default.
 */
public class UnsupportedLocaleException extends Exception {

	/**
	 * Kept fixed so serialized instances stay readable by this class.
	 */
	private static final long serialVersionUID = 6120741187920353601L;

	public UnsupportedLocaleException(String msg) {
		super(msg);
	}

}
