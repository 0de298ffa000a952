/*
 * Bundles a whole import request. It holds a list of per-file ImportDocumentFileDTO entries, the
 * translation-memory connection, project identifiers, a customer descriptor, a list of project
 * names, and the user's id, uuid and name. It also carries the same processing options as
 * EditorXliffUnpackDTO: matching penalties, corrector and linguist forward processing, the
 * state-qualifier update mode and duplicate handling. Unlike that class, it holds the user fields
 * directly instead of inheriting them, and it has neither validation nor toString. The setters
 * store the given references as is, so shared lists stay shared.
 */
package com.calrario.webapps.preparators.editor;

import com.calrario.common.db.DBConnectionProps;
import com.calrario.tm2.document.DuplicateHandlingSettings;
import com.calrario.tmapi.EditorCorrectorForwardStatusProcessingEnum;
import com.calrario.tmapi.EditorLinguistForwardStatusProcessingEnum;
import com.calrario.tmapi.UpdateStateQualifierAutomaticallyEnum;
import com.calrario.xtmcommon.customers.CustomerDescriptor;
import com.calrario.xtmcommon.tags.MatchingPenaltiesTO;

import java.util.List;

public class ImportDocumentsDTO {
	
	/**
	 * Despite its name, this holds ImportDocumentFileDTO objects rather than path strings; each
	 * entry carries its own paths, role and workflow data.
	 */
	private List<ImportDocumentFileDTO> documentFilePaths; 
	private DBConnectionProps tmConnectionProps;
	private String projectName;
	private String projectReferenceId;
	/**
	 * Has no counterpart in EditorXliffUnpackDTO.
	 */
	private CustomerDescriptor customerDescriptor;
	/**
	 * Corresponds to memoryProjects in EditorXliffUnpackDTO.
	 */
	private List<String> projects;
	
	/**
	 * These three user fields stand in for the login data that EditorXliffUnpackDTO inherits from
	 * UserLoginDTO; none of them is validated here.
	 */
	private String userId;
	private String userUuid;
	private String userName;

	/**
	 * Corresponds to matchingPenaltiesTO in EditorXliffUnpackDTO, under a different property name.
	 */
	private MatchingPenaltiesTO matchingPenalties;

	private EditorCorrectorForwardStatusProcessingEnum correctorForwardProcessing;

	private EditorLinguistForwardStatusProcessingEnum editorLinguistForwardStatusProcessing;

	private UpdateStateQualifierAutomaticallyEnum updateStateQualifierAutomaticallyEnum;

	/**
	 * Like the other options, this stays null unless set, since no defaults are assigned.
	 */
	private DuplicateHandlingSettings duplicateHandlingSettings;
	
	public MatchingPenaltiesTO getMatchingPenalties() {
		return matchingPenalties;
	}

	public void setMatchingPenalties(MatchingPenaltiesTO matchingPenalties) {
		this.matchingPenalties = matchingPenalties;
	}

	public List<ImportDocumentFileDTO> getDocumentFilePaths() {
		return documentFilePaths;
	}

	public void setDocumentFilePaths(List<ImportDocumentFileDTO> documentFilePaths) {
		this.documentFilePaths = documentFilePaths;
	}

	public DBConnectionProps getTmConnectionProps() {
		return tmConnectionProps;
	}

	public void setTmConnectionProps(DBConnectionProps tmConnectionProps) {
		this.tmConnectionProps = tmConnectionProps;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public CustomerDescriptor getCustomerDescriptor() {
		return customerDescriptor;
	}

	public void setCustomerDescriptor(CustomerDescriptor customerDescriptor) {
		this.customerDescriptor = customerDescriptor;	
	}

	public List<String> getProjects() {
		return projects;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserUuid() {
		return userUuid;
	}

	public void setUserUuid(String userUuid) {
		this.userUuid = userUuid;
	}

	/**
	 * Setter for projects, placed apart from its getter; it stores the list reference without
	 * copying it.
	 */
	public void setProjects(List<String> projects) {
		this.projects = projects;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getProjectReferenceId() {
		return projectReferenceId;
	}

	public void setProjectReferenceId(String projectReferenceId) {
		this.projectReferenceId = projectReferenceId;
	}

	public EditorCorrectorForwardStatusProcessingEnum getCorrectorForwardProcessing() {
		return correctorForwardProcessing;
	}

	public void setCorrectorForwardProcessing(EditorCorrectorForwardStatusProcessingEnum correctorForwardProcessing) {
		this.correctorForwardProcessing = correctorForwardProcessing;
	}

	public EditorLinguistForwardStatusProcessingEnum getEditorLinguistForwardStatusProcessing() {
		return editorLinguistForwardStatusProcessing;
	}

	public void setEditorLinguistForwardStatusProcessing(
			EditorLinguistForwardStatusProcessingEnum editorLinguistForwardStatusProcessing) {
		this.editorLinguistForwardStatusProcessing = editorLinguistForwardStatusProcessing;
	}

	public UpdateStateQualifierAutomaticallyEnum getUpdateStateQualifierAutomaticallyEnum() {
		return updateStateQualifierAutomaticallyEnum;
	}

	public void setUpdateStateQualifierAutomaticallyEnum(
			UpdateStateQualifierAutomaticallyEnum updateStateQualifierAutomaticallyEnum) {
		this.updateStateQualifierAutomaticallyEnum = updateStateQualifierAutomaticallyEnum;
	}

	public DuplicateHandlingSettings getDuplicateHandlingSettings() {
		return duplicateHandlingSettings;
	}

	public void setDuplicateHandlingSettings(DuplicateHandlingSettings duplicateHandlingSettings) {
		this.duplicateHandlingSettings = duplicateHandlingSettings;
	}
}
