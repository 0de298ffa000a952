/*
 * Bundles everything needed to open one XLIFF file in the web editor, on top of the login data
 * inherited from UserLoginDTO: the application and translation-memory connection, the project,
 * file paths, user role, workflow step, and several processing options. Callers fill it through
 * setters that check nothing, then call isTOCorrect. That method chains six checks with
 * short-circuit &&, so each check runs only if every earlier one passed. The file-existence checks
 * touch the disk, and they run after the cheaper string, null and user checks.
 * EditorXliffUnpackPreparator hands the filled object to WebappPreparator.
 */
package com.calrario.webapps.preparators.editor;

import com.calrario.common.db.DBConnectionProps;
import com.calrario.common.ranges.impl.IntegerRange;
import com.calrario.common.text.TextUtils;
import com.calrario.tm2.document.DuplicateHandlingSettings;
import com.calrario.tmapi.ApproveSegmentStatusXTMEnum;
import com.calrario.tmapi.EditorCorrectorForwardStatusProcessingEnum;
import com.calrario.tmapi.EditorLinguistForwardStatusProcessingEnum;
import com.calrario.tmapi.UpdateStateQualifierAutomaticallyEnum;
import com.calrario.xtmcommon.tags.MatchingPenaltiesTO;

import java.io.File;
import java.util.List;

/**
 * No constructor is declared, so every field starts as null or false until a setter is called.
 */
public class EditorXliffUnpackDTO extends UserLoginDTO {

	/**
	 * isContextCorrect needs this to be non-empty according to TextUtils.isEmpty.
	 */
	private String applicationName;

	/**
	 * isContextCorrect needs this to be non-null, so a missing connection fails the whole
	 * isTOCorrect chain.
	 */
	private DBConnectionProps tmConnectionProps;

	/**
	 * This is the only project field that is validated; projectReferenceId and memoryProjects may
	 * stay unset and isTOCorrect still passes.
	 */
	private String projectName;
	
	private String projectReferenceId;

	private List<String> memoryProjects;
	/**
	 * unique identifier for the file in XliffDocument 
	 */
	private String xliffFileId;
	
	/**
	 * units restrictions
	 */
	private List<String> fileGroups;
	
	/**
	 * Path in local file system for xliff file, that contain original unmodified loc items.
	 */
	private String originalXliffFilePath;

	/**
	 * Path in local file system for xliff file
	 */
	private String xliffFilePath;

	
	/**
	 * path of source file 
	 */
	private String sourceFile;
	
	/** Relative path source files with respect to xliff root folder **/
	private String sourceFileRelativePath;

	
	/**
	 * role of main user in the web editor
	 */
	private EditorRoleManager.EditorRole role;
	
	/**
	 * Step name(key) for the opening file  
	 */
	private String workflowStepName;

	/**
	 * Step names(keys) for all workflow steps
	 */
	private List<String> workflowStepNames;

	
	/**
	 * Sign for approving segments
	 */
	private boolean approving;
	
	/**
	 * No validation method reads this, so a null list passes isTOCorrect. ImportDocumentFileDTO
	 * holds the matching list under the name unitRanges.
	 */
	private List<IntegerRange> unitsRanges;
	
	/**
	 * As a primitive it defaults to false when the setter is never called.
	 */
	private boolean runInThread;	// should task run in separate thread or not

	/**
	 * None of the option fields from here down is checked by isTOCorrect, so each may be left
	 * null.
	 */
	private ApproveSegmentStatusXTMEnum approveSegmentStatusType;

	private MatchingPenaltiesTO matchingPenaltiesTO;
	
	private EditorCorrectorForwardStatusProcessingEnum correctorForwardProcessing;
	
	private EditorLinguistForwardStatusProcessingEnum editorLinguistForwardStatusProcessing;

	private UpdateStateQualifierAutomaticallyEnum updateStateQualifierAutomaticallyEnum;

	private DuplicateHandlingSettings duplicateHandlingSettings;
	
	public MatchingPenaltiesTO getMatchingPenaltiesTO() {
		return matchingPenaltiesTO;
	}

	public void setMatchingPenaltiesTO(MatchingPenaltiesTO matchingPenaltiesTO) {
		this.matchingPenaltiesTO = matchingPenaltiesTO;
	}

	/**
	 * Returns true only when all six checks pass, evaluated left to right. For example, with an
	 * empty projectName the second check fails, so the user validation and the file-system lookups
	 * never run.
	 */
	public boolean isTOCorrect(){
		return  isContextCorrect() && 
				isProjectNameCorrect() &&
				isUserCorrect() &&
				isXliffPathCorrect() &&
				isRoleCorrect() &&
				isWorkflowCorrect();
	}
	
	
	/**
	 * Both the application name and the connection properties must be present; either one missing
	 * makes this false.
	 */
	public boolean isContextCorrect(){
		return !TextUtils.isEmpty(applicationName) &&
				tmConnectionProps!=null;
	}
	
	public boolean isProjectNameCorrect(){
		return !TextUtils.isEmpty(projectName);
	}
	
	/**
	 * Delegates entirely to the superclass, so the rules for the login fields live in
	 * UserLoginDTO.
	 */
	public boolean isUserCorrect(){
		return super.validate();
	}
	
	/**
	 * Tests five conditions in order: the working path is non-empty and exists on disk, the
	 * original path is non-empty and exists, and xliffFileId is non-empty. Each emptiness test
	 * comes before its new File, so a File is only built from a path that passed it. sourceFile
	 * and sourceFileRelativePath are not checked here.
	 */
	public boolean isXliffPathCorrect(){
		return !TextUtils.isEmpty(xliffFilePath)&&
				new File(xliffFilePath).exists()&&
				!TextUtils.isEmpty(originalXliffFilePath)&&
				new File(originalXliffFilePath).exists() &&
				!TextUtils.isEmpty(xliffFileId);
	}
	
	/**
	 * Any non-null role passes, so role-specific rules are not enforced here.
	 */
	public boolean isRoleCorrect(){
		return role!=null;
	}
	
	/**
	 * Only the single current step name is required; workflowStepNames may be null or empty.
	 */
	public boolean isWorkflowCorrect(){
		return !TextUtils.isEmpty(workflowStepName);
	}
	
	/**
	 * Prints every field declared in this class, in declaration order, but none of the inherited
	 * login fields. Lists and nested objects appear through their own toString, and null values
	 * print as "null".
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("EditorXliffUnpackDTO [applicationName=");
		builder.append(applicationName);
		builder.append(", tmConnectionProps=");
		builder.append(tmConnectionProps);
		builder.append(", projectName=");
		builder.append(projectName);
		builder.append(", projectReferenceId=");
		builder.append(projectReferenceId);
		builder.append(", memoryProjects=");
		builder.append(memoryProjects);
		builder.append(", xliffFileId=");
		builder.append(xliffFileId);
		builder.append(", fileGroups=");
		builder.append(fileGroups);
		builder.append(", originalXliffFilePath=");
		builder.append(originalXliffFilePath);
		builder.append(", xliffFilePath=");
		builder.append(xliffFilePath);
		builder.append(", sourceFile=");
		builder.append(sourceFile);
		builder.append(", sourceFileRelativePath=");
		builder.append(sourceFileRelativePath);
		builder.append(", role=");
		builder.append(role);
		builder.append(", workflowStepName=");
		builder.append(workflowStepName);
		builder.append(", workflowStepNames=");
		builder.append(workflowStepNames);
		builder.append(", approving=");
		builder.append(approving);
		builder.append(", unitsRanges=");
		builder.append(unitsRanges);
		builder.append(", runInThread=");
		builder.append(runInThread);
		builder.append(", approveSegmentStatusType=");
		builder.append(approveSegmentStatusType);
		builder.append(", matchingPenaltiesTO=");
		builder.append(matchingPenaltiesTO);
		builder.append(", correctorForwardProcessing=");
		builder.append(correctorForwardProcessing);
		builder.append(", editorLinguistForwardStatusProcessing=");
		builder.append(editorLinguistForwardStatusProcessing);
		builder.append(", updateStateQualifierAutomaticallyEnum=");
		builder.append(updateStateQualifierAutomaticallyEnum);
		builder.append(", duplicateHandlingSettings=");
		builder.append(duplicateHandlingSettings);
		builder.append("]");
		return builder.toString();
	}

	public String getXliffFilePath() {
		return xliffFilePath;
	}

	public void setXliffFilePath(String xliffFilePath) {
		this.xliffFilePath = xliffFilePath;
	}

	public EditorRoleManager.EditorRole getRole() {
		return role;
	}

	public void setRole(EditorRoleManager.EditorRole role) {
		this.role = role;
	}

	public String getWorkflowStepName() {
		return workflowStepName;
	}

	public void setWorkflowStepName(String workflowStepName) {
		this.workflowStepName = workflowStepName;
	}

	public boolean isApproving() {
		return approving;
	}

	public void setApproving(boolean approing) {
		this.approving = approing;
	}

	public String getXliffFileId() {
		return xliffFileId;
	}

	public void setXliffFileId(String xliffFileId) {
		this.xliffFileId = xliffFileId;
	}

	public List<String> getFileGroups() {
		return fileGroups;
	}

	/**
	 * Stores the caller's list reference, so later changes to that list are visible through
	 * getFileGroups.
	 */
	public void setFileGroups(List<String> scopeFileGroups) {
		this.fileGroups = scopeFileGroups;
	}


	public String getApplicationName() {
		return applicationName;
	}


	public void setApplicationName(String applicationName) {
		this.applicationName = applicationName;
	}


	public DBConnectionProps getTmConnectionProps() {
		return tmConnectionProps;
	}


	public void setTmConnectionProps(DBConnectionProps tmConnectionProps) {
		this.tmConnectionProps = tmConnectionProps;
	}

	public List<IntegerRange> getUnitsRanges() {
		return unitsRanges;
	}

	/**
	 * Keeps the given list reference as is; no copy is made and no ordering or overlap of the
	 * ranges is checked.
	 */
	public void setUnitsRanges(List<IntegerRange> unitsRanges) {
		this.unitsRanges = unitsRanges;
	}

	public String getOriginalXliffFilePath() {
		return originalXliffFilePath;
	}

	public void setOriginalXliffFilePath(String originalXliffFilePath) {
		this.originalXliffFilePath = originalXliffFilePath;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public List<String> getMemoryProjects() {
		return memoryProjects;
	}

	public void setMemoryProjects(List<String> memoryProjects) {
		this.memoryProjects = memoryProjects;
	}

	public String getSourceFile() {
		return sourceFile;
	}

	public void setSourceFile(String sourceFile) {
		this.sourceFile = sourceFile;
	}

	public boolean isRunInThread() {
		return runInThread;
	}

	public void setRunInThread(boolean runInThread) {
		this.runInThread = runInThread;
	}

	public ApproveSegmentStatusXTMEnum getApproveSegmentStatusType() {
		return approveSegmentStatusType;
	}

	public void setApproveSegmentStatusType(
			ApproveSegmentStatusXTMEnum approveSegmentStatusType) {
		this.approveSegmentStatusType = approveSegmentStatusType;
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

	public void setCorrectorForwardProcessing(
			EditorCorrectorForwardStatusProcessingEnum correctorForwardProcessing) {
		this.correctorForwardProcessing = correctorForwardProcessing;
	}

	public EditorLinguistForwardStatusProcessingEnum getEditorLinguistForwardStatusProcessing() {
		return editorLinguistForwardStatusProcessing;
	}

	public void setEditorLinguistForwardStatusProcessing(
			EditorLinguistForwardStatusProcessingEnum editorLinguistForwardStatusProcessing) {
		this.editorLinguistForwardStatusProcessing = editorLinguistForwardStatusProcessing;
	}

	public List<String> getWorkflowStepNames() {
		return workflowStepNames;
	}

	public void setWorkflowStepNames(List<String> workflowStepNames) {
		this.workflowStepNames = workflowStepNames;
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

	public String getSourceFileRelativePath() {
		return sourceFileRelativePath;
	}

	public void setSourceFileRelativePath(String sourceFileRelativePath) {
		this.sourceFileRelativePath = sourceFileRelativePath;
	}
	
}
