/*
 * Mutable transfer object holding the source and target language and unit strings of one entry,
 * plus a project name.
 */
package com.calrario.webservices.mediators.tmmanager;

public class AddToMemoryTO {


	/**
	 * Every field starts as null and keeps whatever its setter is given, with no checks.
	 */
	private String srcLang=null;
	private String srcUnit=null;
	private String tgtLang=null;
	private String tgtUnit=null;
	private String projectName=null;
	

	public String getSrcLang() {
		return srcLang;
	}
	public String getSrcUnit() {
		return srcUnit;
	}
	public String getTgtLang() {
		return tgtLang;
	}
	public String getTgtUnit() {
		return tgtUnit;
	}
	public String getProjectName() {
		return projectName;
	}


	
	public void setSrcLang(String srcLang) {
		this.srcLang = srcLang;
	}
	public void setSrcUnit(String srcUnit) {
		this.srcUnit = srcUnit;
	}
	public void setTgtLang(String tgtLang) {
		this.tgtLang = tgtLang;
	}
	public void setTgtUnit(String tgtUnit) {
		this.tgtUnit = tgtUnit;
	}
	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}
	

}
