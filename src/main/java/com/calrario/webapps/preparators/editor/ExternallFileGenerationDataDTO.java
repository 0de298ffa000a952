/*
 * Holds the destination files for externally generated PDF and HTML output. Each format has a list
 * of target files and a map of extra Serializable values keyed by string. The setters store the
 * references they receive as is, and nothing checks that the lists or maps are non-null.
 */
package com.calrario.webapps.preparators.editor;

import java.io.File;
import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class ExternallFileGenerationDataDTO {
	
	private List<File> pdfDestinationFiles;
	/**
	 * Keyed by string, with Serializable values, so the entries can be serialized alongside the
	 * PDF destination list.
	 */
	private Map<String, Serializable> additionalPDFInfo;
	private List<File> htmlDestinationFiles;
	private Map<String, Serializable> additionalHTMLInfo;

	public List<File> getPdfDestinationFiles() {
		return pdfDestinationFiles;
	}

	public void setPdfDestinationFiles(List<File> pdfDestinationFiles) {
		this.pdfDestinationFiles = pdfDestinationFiles;
	}

	public List<File> getHtmlDestinationFiles() {
		return htmlDestinationFiles;
	}

	public void setHtmlDestinationFiles(List<File> htmlDestinationFiles) {
		this.htmlDestinationFiles = htmlDestinationFiles;
	}

	public Map<String, Serializable> getAdditionalPDFInfo() {
		return additionalPDFInfo;
	}

	public void setAdditionalPDFInfo(Map<String, Serializable> additionalPDFInfo) {
		this.additionalPDFInfo = additionalPDFInfo;
	}

	public Map<String, Serializable> getAdditionalHTMLInfo() {
		return additionalHTMLInfo;
	}

	public void setAdditionalHTMLInfo(Map<String, Serializable> additionalHTMLInfo) {
		this.additionalHTMLInfo = additionalHTMLInfo;
	}

}
