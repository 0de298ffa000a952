/*
 * Mutable transfer object pairing a source document and language with a target document and
 * language, plus a project name.
 */
package com.calrario.webservices.mediators.tmmanager;

public class CreateMemoryTO {

	private String srcDoc=null;
	private String srcLang=null;
	private String tgtDoc=null;
	private String tgtLang=null;
	/**
	 * Although it has no initializer, this field still defaults to null, like the others.
	 */
	private String projectName;
	
	
	public String getSrcDoc() {
		return srcDoc;
	}
	public void setSrcDoc(String srcDoc) {
		this.srcDoc = srcDoc;
	}
	
	
	
	public String getSrcLang() {
		return srcLang;
	}
	public void setSrcLang(String srcLang) {
		this.srcLang = srcLang;
	}
	public String getTgtDoc() {
		return tgtDoc;
	}
	public void setTgtDoc(String tgtDoc) {
		this.tgtDoc = tgtDoc;
	}
	
	
	
	public String getTgtLang() {
		return tgtLang;
	}
	public void setTgtLang(String tgtLang) {
		this.tgtLang = tgtLang;
	}
	public String getProjectName() {
		return projectName;
	}
	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}
}
