/*
 * Bean of preview URLs: standard and side-by-side PDF and HTML previews, a generate-target URL and
 * three custom preview URLs. EditorLoginDTOConverter creates one for every conversion and fills
 * all eight fields from the old PreviewDTO, so when that PreviewDTO is null every URL here stays
 * null.
 */
package com.calrario.webapps.preparators.editor.v2;

public class CustomizedPreviewDetails {
	
	/**
	 * The four standard URLs, a preview and a side-by-side view each for PDF and HTML, are taken
	 * one to one from PreviewDTO getters of the same names.
	 */
	private String pdfPreviewURL;
	private String pdfSideBySideURL;
	private String htmlPreviewURL;
	private String htmlSideBySideURL;
	/**
	 * Copied from PreviewDTO.getGenerateTargetURL; null when the old DTO had no PreviewDTO.
	 */
	private String generateTargetURL;
	/**
	 * The custom generic, HTML and PDF preview URLs, likewise copied one to one from PreviewDTO.
	 */
	private String customPreviewURL;
	private String customHtmlPreviewURL;
	private String customPdfPreviewURL;
	
	public String getPdfPreviewURL() {
		return pdfPreviewURL;
	}
	public void setPdfPreviewURL(String pdfPreviewURL) {
		this.pdfPreviewURL = pdfPreviewURL;
	}
	public String getPdfSideBySideURL() {
		return pdfSideBySideURL;
	}
	public void setPdfSideBySideURL(String pdfSideBySideURL) {
		this.pdfSideBySideURL = pdfSideBySideURL;
	}
	public String getHtmlPreviewURL() {
		return htmlPreviewURL;
	}
	public void setHtmlPreviewURL(String htmlPreviewURL) {
		this.htmlPreviewURL = htmlPreviewURL;
	}
	public String getHtmlSideBySideURL() {
		return htmlSideBySideURL;
	}
	public void setHtmlSideBySideURL(String htmlSideBySideURL) {
		this.htmlSideBySideURL = htmlSideBySideURL;
	}
	public String getGenerateTargetURL() {
		return generateTargetURL;
	}
	public void setGenerateTargetURL(String generateTargetURL) {
		this.generateTargetURL = generateTargetURL;
	}
	public String getCustomPreviewURL() {
		return customPreviewURL;
	}
	public void setCustomPreviewURL(String customPreviewURL) {
		this.customPreviewURL = customPreviewURL;
	}
	public String getCustomHtmlPreviewURL() {
		return customHtmlPreviewURL;
	}
	public void setCustomHtmlPreviewURL(String customHtmlPreviewURL) {
		this.customHtmlPreviewURL = customHtmlPreviewURL;
	}
	public String getCustomPdfPreviewURL() {
		return customPdfPreviewURL;
	}
	public void setCustomPdfPreviewURL(String customPdfPreviewURL) {
		this.customPdfPreviewURL = customPdfPreviewURL;
	}
	/**
	 * Lists all eight URL fields in declaration order inside brackets, printing "null" for any
	 * that were never set.
	 */
	@Override
	public String toString() {
		return "CustomizedPreviewDetails [pdfPreviewURL=" + pdfPreviewURL + ", pdfSideBySideURL=" + pdfSideBySideURL
				+ ", htmlPreviewURL=" + htmlPreviewURL + ", htmlSideBySideURL=" + htmlSideBySideURL + ", generateTargetURL="
				+ generateTargetURL + ", customPreviewURL=" + customPreviewURL + ", customHtmlPreviewURL="
				+ customHtmlPreviewURL + ", customPdfPreviewURL=" + customPdfPreviewURL + "]";
	}
	
	
}
