/*
 * Holds four strings that describe one XLIFF file: its name, its id, the path of its skeleton file
 * and its relative name. They are set and read through plain setters and getters. Every field
 * stays null until its setter is called, and toString prints all four.
 */
package com.calrario.webapps.preparators.editor.v2;

public class XliffFileDescriptor {
	
	private String xliffFileName;
	private String xliffFileId;
	private String sklFilePath;
	private String xliffRelativeName;
	
	public String getXliffFileName() {
		return xliffFileName;
	}

	public void setXliffFileName(String xliffFileName) {
		this.xliffFileName = xliffFileName;
	}

	public String getXliffFileId() {
		return xliffFileId;
	}

	public void setXliffFileId(String xliffFileId) {
		this.xliffFileId = xliffFileId;
	}

	public String getSklFilePath() {
		return sklFilePath;
	}

	public void setSklFilePath(String sklFilePath) {
		this.sklFilePath = sklFilePath;
	}

	public String getXliffRelativeName() {
		return xliffRelativeName;
	}

	public void setXliffRelativeName(String xliffRelativeName) {
		this.xliffRelativeName = xliffRelativeName;
	}

	@Override
	public String toString() {
		// String concatenation prints the text null for any field that was never set, so the
		// output always names all four fields.
		return "XliffFileDescriptor [xliffFileName=" + xliffFileName
				+ ", xliffFileId=" + xliffFileId + ", sklFilePath="
				+ sklFilePath + ", xliffRelativeName=" + xliffRelativeName
				+ "]";
	}

}
