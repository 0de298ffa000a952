package com.calrario.term.serial.api;

/**
 * Selects import history tasks by user and customer; null matches all.
 */
public class TermHistorySearchAPI {
	/**
	 * Each field narrows the search; leaving both null selects every task.
	 */
	private String username;
	private String customer;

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
}
