/*
 * Groups everything known about one file in the editor: its XLIFF and source descriptors, workflow
 * information, preview availability, file groups and external generation data.
 * EditorLoginDTOConverter builds one FileGeneralData per conversion, creates and attaches a new
 * object for each of the four descriptor fields, and passes the file groups and external
 * generation data from the old DTO straight through the setters.
 */
package com.calrario.webapps.preparators.editor.v2;

import com.calrario.webapps.preparators.editor.ExternallFileGenerationDataDTO;

import java.util.List;

public class FileGeneralData {
	
	/**
	 * The four descriptor fields are null until set; the converter fills each one with a newly
	 * built object.
	 */
	private XliffFileDescriptor xliffFileDescriptor;
	private SourceFileDescriptor sourceFileDescriptor;
	private WorkflowInformation workflowInformation;
	private PreviewAvailability previewAvailability;
	/**
	 * The setter stores the list reference it receives, so later changes to that list through
	 * another reference also show here.
	 */
	private List<String> fileGroups;
	/**
	 * Stored as given; the converter passes on the old DTO's external generation data unchanged.
	 */
	private ExternallFileGenerationDataDTO externalFileGeneratationData;
	
	public XliffFileDescriptor getXliffFileDescriptor() {
		return xliffFileDescriptor;
	}
	public void setXliffFileDescriptor(XliffFileDescriptor xliffFileDescriptor) {
		this.xliffFileDescriptor = xliffFileDescriptor;
	}
	public SourceFileDescriptor getSourceFileDescriptor() {
		return sourceFileDescriptor;
	}
	public void setSourceFileDescriptor(SourceFileDescriptor sourceFileDescriptor) {
		this.sourceFileDescriptor = sourceFileDescriptor;
	}
	public WorkflowInformation getWorkflowInformation() {
		return workflowInformation;
	}
	
	public void setWorkflowInformation(WorkflowInformation workflowInformation) {
		this.workflowInformation = workflowInformation;
	}
	public PreviewAvailability getPreviewAvailability() {
		return previewAvailability;
	}
	
	public void setPreviewAvailability(PreviewAvailability previewAvailability) {
		this.previewAvailability = previewAvailability;
	}
	
	public List<String> getFileGroups() {
		return fileGroups;
	}
	public void setFileGroups(List<String> fileGroups) {
		this.fileGroups = fileGroups;
	}
	
	public ExternallFileGenerationDataDTO getExternalFileGeneratationData() {
		return externalFileGeneratationData;
	}
	public void setExternalFileGeneratationData(ExternallFileGenerationDataDTO externalFileGeneratationData) {
		this.externalFileGeneratationData = externalFileGeneratationData;
	}
	/**
	 * Nested values are printed through their own toString, so the output depth follows those
	 * implementations.
	 */
	@Override
	public String toString() {
		return "FileGeneralData [xliffFileDescriptor=" + xliffFileDescriptor + ", sourceFileDescriptor="
				+ sourceFileDescriptor + ", workflowInformation=" + workflowInformation + ", previewAvailability="
				+ previewAvailability + ", fileGroups=" + fileGroups + ", externalFileGeneratationData="
				+ externalFileGeneratationData + "]";
	}
	
	
}
