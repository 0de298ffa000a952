package com.calrario.statistics.webservice.model;

/**
 * Words one user produced in the described files.
 */
public class UserStatistics {

	private String userId;
	/**
	 * A long, so totals beyond the int range still fit.
	 */
	private long words;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public long getWords() {
		return words;
	}

	public void setWords(long words) {
		this.words = words;
	}
}
