/*
 * Mutable bean for one translation unit: its two texts, language pair, date and origin fields.
 * Each field is set independently, and the class holds no rule linking them, such as which
 * language belongs to which text.
 */
package com.calrario.tm.db.tu;

import java.util.Date;

/**
 * A translation unit found in a memory, with where it came from.
 */
public class Tu {

	private String srcText;
	private String tuText;
	private String srcLang;
	private String tgtLang;
	/**
	 * Keeps the caller's Date reference, so changing that object later also changes this unit's
	 * date.
	 */
	private Date tudate;
	private String project;
	private String filename;
	private String customer;
	private String segmentId;
	/**
	 * A primitive flag, so it is false unless setMatchReversed(true) is called.
	 */
	private boolean matchReversed;

	public String getSrcText() {
		return srcText;
	}

	public void setSrcText(String srcText) {
		this.srcText = srcText;
	}

	public String getTuText() {
		return tuText;
	}

	public void setTuText(String tuText) {
		this.tuText = tuText;
	}

	public String getSrcLang() {
		return srcLang;
	}

	public void setSrcLang(String srcLang) {
		this.srcLang = srcLang;
	}

	public String getTgtLang() {
		return tgtLang;
	}

	public void setTgtLang(String tgtLang) {
		this.tgtLang = tgtLang;
	}

	public Date getTudate() {
		return tudate;
	}

	public void setTudate(Date tudate) {
		this.tudate = tudate;
	}

	public String getProject() {
		return project;
	}

	public void setProject(String project) {
		this.project = project;
	}

	public String getFilename() {
		return filename;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}

	/**
	 * @return the owner of the unit, "client_customerId"
	 */
	public String getCustomer() {
		return customer;
	}

	public void setCustomer(String customer) {
		this.customer = customer;
	}

	public String getSegmentId() {
		return segmentId;
	}

	public void setSegmentId(String segmentId) {
		this.segmentId = segmentId;
	}

	public boolean isMatchReversed() {
		return matchReversed;
	}

	public void setMatchReversed(boolean matchReversed) {
		this.matchReversed = matchReversed;
	}
}
