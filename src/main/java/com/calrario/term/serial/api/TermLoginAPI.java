/*
 * Mutable holder of the caller's identity and the terminology database connection properties. All
 * three fields start null and are set independently, and nothing requires them to be filled
 * together.
 */
package com.calrario.term.serial.api;

import com.calrario.common.db.DBConnectionProps;

/**
 * Identifies the user and customer on whose behalf terminology calls are made.
 */
public class TermLoginAPI {
	private String username;
	private String customer;
	/**
	 * Stored as the given reference, and the getter returns that same object.
	 */
	private DBConnectionProps terminologyConnectionProps;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getCustomer() {
		return customer;
	}

	public void setCustomer(String customer) {
		this.customer = customer;
	}

	public DBConnectionProps getTerminologyConnectionProps() {
		return terminologyConnectionProps;
	}

	public void setTerminologyConnectionProps(DBConnectionProps terminologyConnectionProps) {
		this.terminologyConnectionProps = terminologyConnectionProps;
	}
}
