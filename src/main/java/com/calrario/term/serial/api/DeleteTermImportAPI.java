package com.calrario.term.serial.api;

import java.util.Date;

/**
 * Selects imports whose terms are deleted: by source file, by user, and from a time on; null matches all.
 */
public class DeleteTermImportAPI {
	/**
	 * Source file of the imports; null leaves this filter off.
	 */
	private String from;
	private String userId;
	/**
	 * Imports from this time on are selected; null means any time.
	 */
	private Date timestampDate;

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public Date getTimestampDate() {
		return timestampDate;
	}

	public void setTimestampDate(Date timestampDate) {
		this.timestampDate = timestampDate;
	}
}
