/*
 * Describes a single file within a document import: its XLIFF id, the path of the original XLIFF
 * and of the imported file, source-file data, unit restrictions, user role, workflow step,
 * approval flag and a minimum document status. ImportDocumentsDTO carries a list of these, one per
 * file. Unlike EditorXliffUnpackDTO it has no validation method, and it identifies the workflow by
 * a step reference name plus a mapping of steps rather than by a step name and a list. Every field
 * starts as null or false and is set only through its setter.
 */
package com.calrario.webapps.preparators.editor;

import com.calrario.common.ranges.impl.IntegerRange;
import com.calrario.tmapi.XliffDocTranslationStatusEnum;

import java.util.List;
import java.util.Map;

public class ImportDocumentFileDTO {

	/**
	 * Corresponds to xliffFileId in EditorXliffUnpackDTO.
	 */
	private String xliffFileId;
	private String xliffOrigalPath;
	/**
	 * Path of the file to be imported, kept separate from the original XLIFF path stored above.
	 */
	private String importedFilePath;
	private String sourceFile;
	private String sourceFileRelativePath;
	
	/**
	 * units restrictions
	 */
	private List<String> fileGroups;

	/**
	 * role of main user in the web editor
	 */
	private EditorRoleManager.EditorRole role;

	/**
	 * reference name of step for the opening file
	 */
	private String workflowStepReferenceName;

	/**
	 * Workflow steps mapping
	 */
	private Map<String, String> workflowStepsMapping;

	/**
	 * Plays the part of unitsRanges in EditorXliffUnpackDTO, but under a different property name,
	 * so code that copies between the two must map the names explicitly.
	 */
	private List<IntegerRange> unitRanges;

	/**
	 * Defaults to false when the setter is never called.
	 */
	private boolean approving;
	
	/**
	 * Left null unless set; no code in this class gives it a default.
	 */
	private XliffDocTranslationStatusEnum minXliffDocStatus;

	public String getXliffFileId() {
		return xliffFileId;
	}

	public void setXliffFileId(String xliffFileId) {
		this.xliffFileId = xliffFileId;
	}

	public String getXliffOrigalPath() {
		return xliffOrigalPath;
	}

	public void setXliffOrigalPath(String xliffOrigalPath) {
		this.xliffOrigalPath = xliffOrigalPath;
	}

	public String getImportedFilePath() {
		return importedFilePath;
	}

	public void setImportedFilePath(String importedFilePath) {
		this.importedFilePath = importedFilePath;
	}

	public String getSourceFile() {
		return sourceFile;
	}

	public void setSourceFile(String sourceFile) {
		this.sourceFile = sourceFile;
	}

	public List<String> getFileGroups() {
		return fileGroups;
	}

	public void setFileGroups(List<String> fileGroups) {
		this.fileGroups = fileGroups;
	}

	public EditorRoleManager.EditorRole getRole() {
		return role;
	}

	public void setRole(EditorRoleManager.EditorRole role) {
		this.role = role;
	}

	public String getWorkflowStepReferenceName() {
		return workflowStepReferenceName;
	}

	public void setWorkflowStepReferenceName(String workflowStepReferenceName) {
		this.workflowStepReferenceName = workflowStepReferenceName;
	}

	public Map<String, String> getWorkflowStepsMapping() {
		return workflowStepsMapping;
	}

	public void setWorkflowStepsMapping(Map<String, String> workflowStepsMapping) {
		this.workflowStepsMapping = workflowStepsMapping;
	}

	public List<IntegerRange> getUnitRanges() {
		return unitRanges;
	}

	public void setUnitRanges(List<IntegerRange> unitRanges) {
		this.unitRanges = unitRanges;
	}

	public boolean isApproving() {
		return approving;
	}

	public void setApproving(boolean approing) {
		this.approving = approing;
	}
	
	public XliffDocTranslationStatusEnum getMinXliffDocStatus() {
		return minXliffDocStatus;
	}

	public void setMinXliffDocStatus(XliffDocTranslationStatusEnum minXliffDocStatus) {
		this.minXliffDocStatus = minXliffDocStatus;
	}

	/**
	 * Lists all twelve fields in declaration order, with nulls printed as "null".
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("ImportDocumentFileDTO [xliffFileId=");
		builder.append(xliffFileId);
		builder.append(", xliffOrigalPath=");
		builder.append(xliffOrigalPath);
		builder.append(", importedFilePath=");
		builder.append(importedFilePath);
		builder.append(", sourceFile=");
		builder.append(sourceFile);
		builder.append(", sourceFileRelativePath=");
		builder.append(sourceFileRelativePath);
		builder.append(", fileGroups=");
		builder.append(fileGroups);
		builder.append(", role=");
		builder.append(role);
		builder.append(", workflowStepReferenceName=");
		builder.append(workflowStepReferenceName);
		builder.append(", workflowStepsMapping=");
		builder.append(workflowStepsMapping);
		builder.append(", unitRanges=");
		builder.append(unitRanges);
		builder.append(", approving=");
		builder.append(approving);
		builder.append(", minXliffDocStatus=");
		builder.append(minXliffDocStatus);
		builder.append("]");
		return builder.toString();
	}

	/**
	 * Belongs to the same bean property as the field declared near the top, even though the getter
	 * and setter are placed after toString.
	 */
	public String getSourceFileRelativePath() {
		return sourceFileRelativePath;
	}

	public void setSourceFileRelativePath(String sourceFileRelativePath) {
		this.sourceFileRelativePath = sourceFileRelativePath;
	}

}
