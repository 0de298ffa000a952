/*
 * Mutable description of one source file for the editor: its URL and relative path, related
 * sub-files, file type, XML descriptor and job id. It only stores and returns what its setters
 * receive, with no checks or derived values, so every unset field stays null.
 */
package com.calrario.webapps.preparators.editor.v2;

import com.calrario.common.file.FileRelativeMap;
import com.calrario.tmapi.SourceFileTypeEnum;
import com.calrario.tmapi.XmlDocumentDescriptor;

import java.util.List;

public class SourceFileDescriptor {

	private String sourceFileURL;
	private String sourceFileRelativePath;
	/**
	 * Stored by reference exactly as given; null when no sub-files were set, which callers must
	 * tell apart from an empty list.
	 */
	private List<FileRelativeMap> subSourceFiles;
	private SourceFileTypeEnum sourceFileType;
	private XmlDocumentDescriptor xmlDocumentDescriptor;
	/**
	 * Boxed Long, null until set, so compare it with equals rather than == and check it before
	 * unboxing to a long.
	 */
	private Long projectJobId;
	
	public String getSourceFileURL() {return sourceFileURL;}
	public void setSourceFileURL(String sourceFileURL) {this.sourceFileURL = sourceFileURL;}

	public List<FileRelativeMap> getSubSourceFiles() {return subSourceFiles;}
	public void setSubSourceFiles(List<FileRelativeMap> subSourceFiles) {this.subSourceFiles = subSourceFiles;}
	public SourceFileTypeEnum getSourceFileType() {return sourceFileType;}
	public void setSourceFileType(SourceFileTypeEnum sourceFileType) {this.sourceFileType = sourceFileType;}
	public XmlDocumentDescriptor getXmlDocumentDescriptor() {return xmlDocumentDescriptor;}
	public void setXmlDocumentDescriptor(XmlDocumentDescriptor xmlDocumentDescriptor) {this.xmlDocumentDescriptor = xmlDocumentDescriptor;}
	public String getSourceFileRelativePath() {return sourceFileRelativePath;}
	public void setSourceFileRelativePath(String sourceFileRelativePath) {this.sourceFileRelativePath = sourceFileRelativePath;}
	public Long getProjectJobId() {return projectJobId;}
	public void setProjectJobId(Long projectJobId) {this.projectJobId = projectJobId;}
	/**
	 * Builds bracketed name=value pairs with a StringBuilder; null fields and a null enum print as
	 * the text null.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("SourceFileDescriptor [sourceFileURL=");
		builder.append(sourceFileURL);
		builder.append(", sourceFileRelativePath=");
		builder.append(sourceFileRelativePath);
		builder.append(", subSourceFiles=");
		builder.append(subSourceFiles);
		builder.append(", sourceFileType=");
		builder.append(sourceFileType);
		builder.append(", xmlDocumentDescriptor=");
		builder.append(xmlDocumentDescriptor);
		builder.append("]");
		return builder.toString();
	}


	
}
