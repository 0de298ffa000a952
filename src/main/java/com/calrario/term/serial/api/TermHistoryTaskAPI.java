/*
 * Mutable bean recording one terminology import. Each field is filled only through its setter,
 * with no validation.
 */
package com.calrario.term.serial.api;

import java.util.Date;

/**
 * One terminology import: who imported which file for which customer, when, and how many terms.
 */
public class TermHistoryTaskAPI {
	/**
	 * Boxed, so it stays null until set, unlike termsCount.
	 */
	private Long id;
	private String fileName;
	private String username;
	private String customer;
	/**
	 * setDate keeps the caller's Date object, so later changes to that object show through
	 * getDate.
	 */
	private Date date;
	/**
	 * A primitive, so it reads 0 until set: an unset count and zero terms look the same.
	 */
	private int termsCount;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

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

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public int getTermsCount() {
		return termsCount;
	}

	public void setTermsCount(int termsCount) {
		this.termsCount = termsCount;
	}
}
