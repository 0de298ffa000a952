package com.calrario.xtmcommon.tags.projecttags;

import java.io.Serializable;
import java.util.List;

/**
 * One value of a tag; an empty customer list means the value serves every customer.
 */
public class TagValueTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private String value;
	/**
	 * Boolean, so null is possible besides true and false.
	 */
	private Boolean active;
	private List<Long> customerIds;

	/**
	 * Keeps the given customer list, not a copy.
	 */
	public TagValueTO(Long id, String value, Boolean active, List<Long> customerIds) {
		this.id = id;
		this.value = value;
		this.active = active;
		this.customerIds = customerIds;
	}

	public Long getId() {
		return id;
	}

	public String getValue() {
		return value;
	}

	public Boolean getActive() {
		return active;
	}

	public List<Long> getCustomerIds() {
		return customerIds;
	}
}
