package com.calrario.xtmcommon.customers;

import java.util.Map;

/**
 * Maps customer ids to customer names for the editor.
 */
public class CustomerIdToNameMapping {

	private final Map<Long, String> names;

	public CustomerIdToNameMapping(Map<Long, String> names) {
		this.names = names;
	}

	/**
	 * @return the name, or "" for an unknown id
	 */
	public String findCustomerName(Long customerId) {
		String name = names.get(customerId);
		// A key mapped to null is treated the same as a missing key.
		return name == null ? "" : name;
	}
}
