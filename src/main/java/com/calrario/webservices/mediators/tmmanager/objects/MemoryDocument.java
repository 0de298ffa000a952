/*
 * Holds one memory document for the TM manager mediator, filled through setters. id, description
 * and createDate have setters only, so readers of the object see its source language, project name
 * and the two target-language fields. Target languages are kept twice, and setting one form leaves
 * the other unchanged.
 */
package com.calrario.webservices.mediators.tmmanager.objects;

import com.calrario.common.locale.LanguageCode;
import com.calrario.tm.db.tu.to.TargetLanguagesTO;

import java.util.List;

/**
 * A document of the memory as the TM manager lists it, with the target languages kept for it.
 */
public class MemoryDocument {
	private String id;
	private String srcLang;
	private String description;
	private String projectName;
	/**
	 * The creation date is a plain string, kept in whatever form the caller set.
	 */
	private String createDate;
	/**
	 * Target languages as a TargetLanguagesTO taken from the document description, apart from
	 * tgtLangs.
	 */
	private TargetLanguagesTO targetLanguagesFromDocdescription;
	private List<LanguageCode> tgtLangs;

	public void setId(String id) {
		this.id = id;
	}

	public String getSrcLang() {
		return srcLang;
	}

	public void setSrcLang(String srcLang) {
		this.srcLang = srcLang;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public TargetLanguagesTO getTargetLanguagesFromDocdescription() {
		return targetLanguagesFromDocdescription;
	}

	public void setTargetLanguagesFromDocdescription(TargetLanguagesTO targetLanguagesFromDocdescription) {
		this.targetLanguagesFromDocdescription = targetLanguagesFromDocdescription;
	}

	public List<LanguageCode> getTgtLangs() {
		return tgtLangs;
	}

	public void setTgtLangs(List<LanguageCode> tgtLangs) {
		this.tgtLangs = tgtLangs;
	}
}
