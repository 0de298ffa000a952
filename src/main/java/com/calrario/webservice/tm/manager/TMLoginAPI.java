package com.calrario.webservice.tm.manager;

import com.calrario.common.db.DBConnectionProps;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Identifies whose memory a TM manager call works on: the user, the customer and the customer's
 * database.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class TMLoginAPI {
	/**
	 * FIELD access sends every field in the message, so these need no getters; customer has one
	 * for local reads.
	 */
	private String username;
	private String customer;
	private DBConnectionProps connectionProps;
	private boolean useTags;

	/**
	 * JAXB needs this no-argument constructor to rebuild the object from a message.
	 */
	public TMLoginAPI() {
	}

	public TMLoginAPI(String username, String customer, DBConnectionProps connectionProps, boolean useTags) {
		this.username = username;
		this.customer = customer;
		this.connectionProps = connectionProps;
		this.useTags = useTags;
	}

	public String getCustomer() {
		return customer;
	}
}
