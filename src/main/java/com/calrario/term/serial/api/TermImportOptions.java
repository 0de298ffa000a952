package com.calrario.term.serial.api;

/**
 * Options of a terminology file import.
 */
public class TermImportOptions {
	/**
	 * Null until set; nothing here checks its value or length.
	 */
	private String delimiter;

	public String getDelimiter() {
		return delimiter;
	}

	public void setDelimiter(String delimiter) {
		this.delimiter = delimiter;
	}
}
