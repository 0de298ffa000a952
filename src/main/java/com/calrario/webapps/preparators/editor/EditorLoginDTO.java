/*
 * Holds the settings passed when opening the editor on a document, on top of the login fields from
 * LoginDTO: file references, project data, role, terminology, memory and spellchecker settings,
 * workflow steps, display flags and user preferences. Most members are plain getter and setter
 * pairs. The ones that derive values are validate, which also requires an XLIFF file name and a
 * project name, toXmlString, the can* checks over the term and TM rights, and getTerminologyOwner.
 * getMemoryProjectNames is gated by useMemoryProjectNames, and getUserPreferencesTO creates its
 * value on first access. Collection and object fields are stored and returned by reference, so
 * callers share them with the DTO.
 */
package com.calrario.webapps.preparators.editor;

import com.calrario.common.datetime.DataFormatterTO;
import com.calrario.common.db.DBConnectionProps;
import com.calrario.common.file.FileRelativeMap;
import com.calrario.common.ranges.impl.IntegerRange;
import com.calrario.common.text.TextUtils;
import com.calrario.qa.qatest.QATestsSettings;
import com.calrario.tmapi.SourceFileTypeEnum;
import com.calrario.webappcommon.urlrestriction.UserTermRights;
import com.calrario.webappcommon.urlrestriction.UserTmRights;
import com.calrario.webapps.preparators.editor.v2.EditorRequestOrigin;

import java.util.List;
import java.util.Map;

public class EditorLoginDTO extends LoginDTO {


	/**
	 * Application name and external session id are only stored and returned; neither is read by
	 * validate or toXmlString.
	 */
	private String applicationName;
	private String externalApplicationSessionId;

	/**
	 * validate requires xliffFileName, and toXmlString writes it together with xliffFileId; the
	 * other file fields here are only stored.
	 */
	private String xliffFileName;
	private String xliffFileId;
	private List<String> fileGroups;
	private String sourceFileURL;
	private String sourceRelativePath;
	private List<FileRelativeMap> subSourceFiles;

	private String sklFilePath;

	/**
	 * projectName is the second field validate requires; projectReferenceId, projectId and
	 * projectJobId are not checked anywhere in this class.
	 */
	private String projectName;
	private String projectReferenceId;
	private String projectId;
	/**
	 * configurationPath and role are copied into toXmlString output; role is written through the
	 * enum's toString, and a null role prints as null.
	 */
	private String configurationPath;
	private EditorRoleManager.EditorRole role;
	/**
	 * Boolean wrapper, so null (never set) stays distinct from false; the getter returns it with
	 * no default, and unboxing a null into a boolean throws NullPointerException.
	 */
	private Boolean showUserDescription;
	/**
	 * terminologyCustomer and terminologyClient are combined by getTerminologyOwner; the user
	 * names and connection properties beside them are only stored.
	 */
	private String terminologyCustomer;
	private String terminologyClient;
	private String terminologyUserName;
	private DBConnectionProps terminologyConnectionProps;
	private DBConnectionProps tmConnectionProps;
	private String spellcheckerProjectName;
	private String spellcheckerCustomer;
	private String spellcheckerUserName;
	/**
	 * userTermRights drives canOpenTerminology, canAddTerminology and canUpdateTerminology, and
	 * userTmRights drives canUpdateTM; a null value makes each matching check return false.
	 */
	private UserTermRights userTermRights;
	private UserTmRights userTmRights;

	private List<String> memoryProjectNames;
	/**
	 * Gate for memoryProjectNames: while false, as it is by default, getMemoryProjectNames returns
	 * null even if a list was set, so callers must enable it for the list to be seen.
	 */
	private boolean useMemoryProjectNames = false;
	
	private boolean usesGoogleTranslation;
	private boolean openInLastEditedUnit;

	/**
	 * The step list, the step mapping and the current step are stored side by side; nothing here
	 * checks that the current step is in the list or that the mapping covers it.
	 */
	private List<String> workflowSteps;
	private Map<String, String> workflowStepsMapping;
	private String currentWorkflowStep;

	private boolean approving;
	
	/**
	 * Stored as given; no ordering or overlap check is done on the ranges here.
	 */
	private List<IntegerRange> unitsRanges;
	private List<MemoryCustomer> memoryCustomers;
	private List<TerminologyCustomer> terminologyCustomers;
	private ExternallFileGenerationDataDTO externalFileGeneratationData;
	
	private PreviewDTO previewDTO;
	
	private PreviousStepLocking previousStepLocking;

	/**
	 * Defaults to true, unlike most boolean flags here, which start false; a new DTO has it on
	 * until setUsesNotApprovedTranslationMemory(false) is called.
	 */
	private boolean usesNotApprovedTranslationMemory = true;
	private boolean notEditableICE;
	private boolean downloadSimpleFiles;
	private SourceFileTypeEnum sourceFileType;
	
	private MatchesSortOrder matchesSortOrder;
	private boolean showWhoLockSegment;
	private boolean redecorateTerminology;
	private boolean redecorateTerminologyOnEachUpdate;
	/**
	 * Also defaults to true, so isHideStartEndTag reports true unless the setter turns it off.
	 */
	private boolean hideStartEndTag = true;

	private boolean allowShowingSegmentId;
	
	private String googleKey;

	private RecallApplicationDTO recallApplication;
	private GenerationParametersTO generationParametersTO;

	/**
	 * Boolean wrapper like showUserDescription: null means not set and is returned as is.
	 */
	private Boolean shouldProcessComments;

	private String xliffRelativeName;
	
	
	/**
	 * Created on demand by getUserPreferencesTO, so this field may be null while that getter never
	 * returns null.
	 */
	private EditorUserPreferencesTO userPreferencesTO;
	/**
	 * Long wrapper, null until set, as is projectJobId below.
	 */
	private Long authUserId;
	/**
	 * Exposed through getDataFormatterTO and setDataFormatterTO, so under JavaBeans naming the
	 * property is dataFormatterTO, not simpleDataFormatterTO.
	 */
	private DataFormatterTO simpleDataFormatterTO;
	private List<String> referenceMaterialFiles;
	
	private EditorRequestOrigin requestOrigin;
	
	private Long projectJobId;
	private QATestsSettings qaTestsSettings;
		
	@Override
	public boolean validate() {
		// Uses &= instead of early returns, so every check runs and the result is true only when
		// all pass; a valid parent with projectName set but xliffFileName null gives true & true &
		// false & true = false.
		boolean resp = true;
		resp &= super.validate();
		resp &= !TextUtils.isNull(xliffFileName);
		resp &= !TextUtils.isNull(projectName);
		return resp;
	}

	public String toXmlString() {
		// Builds a flat XML-style string of selected login and document fields in a fixed element
		// order; StringBuffer.append writes a null value as the text null, so an unset project
		// name appears as <projectName>null</projectName>.
		StringBuffer buf = new StringBuffer();
		buf.append("<editor-login-dto>")
			.append("<authComapny>").append(getAuthCompany()).append("</authComapny>")
			.append("<authPassword>").append(getAuthPassword()).append("</authPassword>")
			.append("<authUserName>").append(getAuthUserName()).append("</authUserName>")
			.append("<owner>").append(getOwner()).append("</owner>")
			.append("<configurationPath>").append(getConfigurationPath()).append("</configurationPath>")
			.append("<localeCode>").append(getLocaleCode()).append("</localeCode>")
			.append("<projectName>").append(getProjectName()).append("</projectName>")
			.append("<role>").append(getRole()).append("</role>")
			.append("<userName>").append(getUserName()).append("</userName>")
			.append("<userId>").append(getUserId()).append("</userId>")
			.append("<xliffFileName>").append(getXliffFileName()).append("</xliffFileName>")
			.append("<xliffFileId>").append(getXliffFileId()).append("</xliffFileId>")
			.append("</editor-login-dto>");
		return buf.toString();
	}

	public String getXliffFileName() {
		return xliffFileName;
	}

	public void setXliffFileName(String xliffFileName) {
		this.xliffFileName = xliffFileName;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public String getProjectId() {
		return projectId;
	}

	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}

	public String getConfigurationPath() {
		return configurationPath;
	}

	public void setConfigurationPath(String configurationPath) {
		this.configurationPath = configurationPath;
	}

	public EditorRoleManager.EditorRole getRole() {
		return role;
	}

	public void setRole(EditorRoleManager.EditorRole role) {
		this.role = role;
	}

	public Boolean getShowUserDescription() {
		return showUserDescription;
	}

	public void setShowUserDescription(Boolean showUserDescription) {
		this.showUserDescription = showUserDescription;
	}

	public UserTermRights getUserTermRights() {
		return userTermRights;
	}

	public void setUserTermRights(UserTermRights userTermRights) {
		this.userTermRights = userTermRights;
	}

	public UserTmRights getUserTmRights() {
		return userTmRights;
	}

	public void setUserTmRights(UserTmRights userTmRights) {
		this.userTmRights = userTmRights;
	}

	/**
	 * True as soon as the term rights collection holds at least one entry of any kind; a null
	 * UserTermRights, a null rights collection or an empty one all give false.
	 */
	public boolean canOpenTerminology() {
		if (getUserTermRights() != null && getUserTermRights().getTermRights() != null &&
				getUserTermRights().getTermRights().size() > 0)
			return true;
		return false;
	}

	/**
	 * Needs an entry equal to ADD; the match is exact, so a collection holding only MODIFY gives
	 * false here while canOpenTerminology gives true.
	 */
	public boolean canAddTerminology() {
		if (getUserTermRights() != null && getUserTermRights().getTermRights() != null &&
				getUserTermRights().getTermRights().contains("ADD"))
			return true;
		return false;
	}
	
	
	/**
	 * Same null guards as canAddTerminology but looks for MODIFY; ADD alone does not grant it.
	 */
	public boolean canUpdateTerminology() {
		boolean result = false;
		if (getUserTermRights() != null && getUserTermRights().getTermRights() != null
				&& getUserTermRights().getTermRights().contains("MODIFY"))
			result= true;
		return result;
	}
	
	/**
	 * Reads the TM rights, not the term rights, and requires the entry MODIFY_TM; a plain MODIFY
	 * there does not count.
	 */
	public boolean canUpdateTM() {
		boolean result = false;
		if (getUserTmRights() != null && getUserTmRights().getTmRights() != null
				&& getUserTmRights().getTmRights().contains("MODIFY_TM"))
			result = true;
		return result;
	}

	public boolean isUsesGoogleTranslation() {
		return usesGoogleTranslation;
	}


	public void setUsesGoogleTranslation(boolean usesGoogleTranslation) {
		this.usesGoogleTranslation = usesGoogleTranslation;
	}

	/**
	 * Returns the stored list itself, not a copy, so edits made through it change this DTO; the
	 * other collection getters behave the same way.
	 */
	public List<String> getWorkflowSteps() {
		return workflowSteps;
	}


	public void setWorkflowSteps(List<String> workflowSteps) {
		this.workflowSteps = workflowSteps;
	}


	public Map<String, String> getWorkflowStepsMapping() {
		return workflowStepsMapping;
	}


	public void setWorkflowStepsMapping(Map<String, String> workflowStepsMapping) {
		this.workflowStepsMapping = workflowStepsMapping;
	}


	public String getCurrentWorkflowStep() {
		return currentWorkflowStep;
	}


	public void setCurrentWorkflowStep(String currentWorkflowStep) {
		this.currentWorkflowStep = currentWorkflowStep;
	}


	public List<IntegerRange> getUnitsRanges() {
		return unitsRanges;
	}


	public void setUnitsRanges(List<IntegerRange> unitsRanges) {
		this.unitsRanges = unitsRanges;
	}


	public String getApplicationName() {
		return applicationName;
	}


	public void setApplicationName(String applicationName) {
		this.applicationName = applicationName;
	}


	public String getExternalApplicationSessionId() {
		return externalApplicationSessionId;
	}


	public void setExternalApplicationSessionId(String externalApplicationSessionId) {
		this.externalApplicationSessionId = externalApplicationSessionId;
	}


	public String getTerminologyCustomer() {
		return terminologyCustomer;
	}


	public void setTerminologyCustomer(String terminologyCustomer) {
		this.terminologyCustomer = terminologyCustomer;
	}
	
	public String getTerminologyClient() {
		return terminologyClient;
	}


	public void setTerminologyClient(String terminologyClient) {
		this.terminologyClient = terminologyClient;
	}
	
	/**
	 * Joins client and customer with an underscore when both are non-empty, falls back to
	 * whichever one is present, and returns an empty string rather than null when neither is;
	 * clientA and cust1 give clientA_cust1, a null client with cust1 gives cust1, and clientA with
	 * an empty customer gives clientA.
	 */
	public String getTerminologyOwner() {
		String terminologyOwner="";
		if (!TextUtils.isEmpty(terminologyClient)) {
			terminologyOwner = terminologyClient;
			if (!TextUtils.isEmpty(terminologyCustomer))
				terminologyOwner += "_"+ terminologyCustomer;
		} else if (!TextUtils.isEmpty(terminologyCustomer)) {
			terminologyOwner = terminologyCustomer;
		}
		
		return terminologyOwner;
	}

	public String getSpellcheckerCustomer() {
		return spellcheckerCustomer;
	}


	public void setSpellcheckerCustomer(String spellcheckerCustomer) {
		this.spellcheckerCustomer = spellcheckerCustomer;
	}


	public String getTerminologyUserName() {
		return terminologyUserName;
	}


	public void setTerminologyUserName(String terminologyUserName) {
		this.terminologyUserName = terminologyUserName;
	}


	public DBConnectionProps getTerminologyConnectionProps() {
		return terminologyConnectionProps;
	}


	public void setTerminologyConnectionProps(DBConnectionProps terminologyConnectionProps) {
		this.terminologyConnectionProps = terminologyConnectionProps;
	}


	public DBConnectionProps getTmConnectionProps() {
		return tmConnectionProps;
	}


	public void setTmConnectionProps(DBConnectionProps tmConnectionProps) {
		this.tmConnectionProps = tmConnectionProps;
	}


	public String getSpellcheckerUserName() {
		return spellcheckerUserName;
	}


	public void setSpellcheckerUserName(String spellcheckerUserName) {
		this.spellcheckerUserName = spellcheckerUserName;
	}


	public String getSpellcheckerProjectName() {
		return spellcheckerProjectName;
	}


	public void setSpellcheckerProjectName(String spellcheckerProjectName) {
		this.spellcheckerProjectName = spellcheckerProjectName;
	}


	public boolean isOpenInLastEditedUnit() {
		return openInLastEditedUnit;
	}


	public void setOpenInLastEditedUnit(boolean openInLastEditedUnit) {
		this.openInLastEditedUnit = openInLastEditedUnit;
	}

	/**
	 * Returns the stored list only while useMemoryProjectNames is true and null otherwise, so a
	 * caller cannot tell an unset list from a disabled one.
	 */
	public List<String> getMemoryProjectNames() {
		if (useMemoryProjectNames)
			return memoryProjectNames;
		else
			return null;
	}

	/**
	 * Stores the list whatever useMemoryProjectNames is; the gate applies only on read.
	 */
	public void setMemoryProjectNames(List<String> memoryProjectNames) {
		this.memoryProjectNames = memoryProjectNames;
	}


	public String getSklFilePath() {
		return sklFilePath;
	}


	public void setSklFilePath(String sklFilePath) {
		this.sklFilePath = sklFilePath;
	}


	public String getSourceFileURL() {
		return sourceFileURL;
	}


	public void setSourceFileURL(String sourceFileURL) {
		this.sourceFileURL = sourceFileURL;
	}


	public List<FileRelativeMap> getSubSourceFiles() {
		return subSourceFiles;
	}


	public void setSubSourceFiles(List<FileRelativeMap> subSourceFiles) {
		this.subSourceFiles = subSourceFiles;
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


	public void setFileGroups(List<String> fileGroups) {
		this.fileGroups = fileGroups;
	}

	public boolean isApproving() {
		return approving;
	}

	public void setApproving(boolean approving) {
		this.approving = approving;
	}

	public boolean isUseMemoryProjectNames() {
		return useMemoryProjectNames;
	}

	public void setUseMemoryProjectNames(boolean useMemoryProjectNames) {
		this.useMemoryProjectNames = useMemoryProjectNames;
	}

	public List<MemoryCustomer> getMemoryCustomers() {
		return memoryCustomers;
	}

	public void setMemoryCustomers(List<MemoryCustomer> memoryCustomers) {
		this.memoryCustomers = memoryCustomers;
	}

	public ExternallFileGenerationDataDTO getExternalFileGeneratationData() {
		return externalFileGeneratationData;
	}

	public void setExternalFileGeneratationData(ExternallFileGenerationDataDTO externalFileGeneratationData) {
		this.externalFileGeneratationData = externalFileGeneratationData;
	}

	public PreviousStepLocking getPreviousStepLocking() {
		return previousStepLocking;
	}

	public void setPreviousStepLocking(PreviousStepLocking previousStepLocking) {
		this.previousStepLocking = previousStepLocking;
	}
	
	public PreviewDTO getPreviewDTO() {
		return previewDTO;
	}

	public void setPreviewDTO(PreviewDTO previewDTO) {
		this.previewDTO = previewDTO;
	}

	public boolean isUsesNotApprovedTranslationMemory() {
		return usesNotApprovedTranslationMemory;
	}

	public void setUsesNotApprovedTranslationMemory(boolean usesNotApprovedTranslationMemory) {
		this.usesNotApprovedTranslationMemory = usesNotApprovedTranslationMemory;
	}

	public boolean isNotEditableICE() {
		return notEditableICE;
	}

	public void setNotEditableICE(boolean notEditableICE) {
		this.notEditableICE = notEditableICE;
	}

	public boolean isDownloadSimpleFiles() {
		return downloadSimpleFiles;
	}

	public void setDownloadSimpleFiles(boolean downloadSimpleFiles) {
		this.downloadSimpleFiles = downloadSimpleFiles;
	}

	public SourceFileTypeEnum getSourceFileType() {
		return sourceFileType;
	}

	public void setSourceFileType(SourceFileTypeEnum sourceFileType) {
		this.sourceFileType = sourceFileType;
	}

	public MatchesSortOrder getMatchesSortOrder() {
		return matchesSortOrder;
	}

	public void setMatchesSortOrder(MatchesSortOrder matchesSortOrder) {
		this.matchesSortOrder = matchesSortOrder;
	}

	public boolean isShowWhoLockSegment() {
		return showWhoLockSegment;
	}

	public void setShowWhoLockSegment(boolean showWhoLockSegment) {
		this.showWhoLockSegment = showWhoLockSegment;
	}

	public boolean isRedecorateTerminology() {
		return redecorateTerminology;
	}

	public void setRedecorateTerminology(boolean redecorateTerminology) {
		this.redecorateTerminology = redecorateTerminology;
	}

	public boolean isRedecorateTerminologyOnEachUpdate() {
		return redecorateTerminologyOnEachUpdate;
	}

	public void setRedecorateTerminologyOnEachUpdate(boolean redecorateTerminologyOnEachUpdate) {
		this.redecorateTerminologyOnEachUpdate = redecorateTerminologyOnEachUpdate;
	}

	public boolean isHideStartEndTag() {
		return hideStartEndTag;
	}

	public void setHideStartEndTag(boolean hideStartEndTag) {
		this.hideStartEndTag = hideStartEndTag;
	}

	public boolean isAllowShowingSegmentId() {
		return allowShowingSegmentId;
	}

	public void setAllowShowingSegmentId(boolean allowSowingSegmentId) {
		this.allowShowingSegmentId = allowSowingSegmentId;
	}

	/**
	 * @return the googleKey
	 */
	public String getGoogleKey() {
		return googleKey;
	}

	/**
	 * @param googleKey the googleKey to set
	 */
	public void setGoogleKey(String googleKey) {
		this.googleKey = googleKey;
	}

	public RecallApplicationDTO getRecallApplication() {
		return recallApplication;
	}

	public void setRecallApplication(RecallApplicationDTO recallApplication) {
		this.recallApplication = recallApplication;
	}

	public GenerationParametersTO getGenerationParametersTO() {
		return generationParametersTO;
	}

	public void setGenerationParametersTO(GenerationParametersTO generationParametersTO) {
		this.generationParametersTO = generationParametersTO;
	}

	public Boolean getShouldProcessComments() {
		return shouldProcessComments;
	}

	public void setShouldProcessComments(Boolean shouldProcessComments) {
		this.shouldProcessComments = shouldProcessComments;
	}

	public String getXliffRelativeName() {
		return xliffRelativeName;
	}

	public void setXliffRelativeName(String xliffRelativeName) {
		this.xliffRelativeName = xliffRelativeName;
	}

	public List<TerminologyCustomer> getTerminologyCustomers() {
		return terminologyCustomers;
	}

	public void setTerminologyCustomers(List<TerminologyCustomer> terminologyCustomers) {
		this.terminologyCustomers = terminologyCustomers;
	}

	/**
	 * Creates an empty EditorUserPreferencesTO on the first call and keeps it, so changes to the
	 * returned object stay on this DTO; after setUserPreferencesTO(null), the next call creates a
	 * fresh one.
	 */
	public EditorUserPreferencesTO getUserPreferencesTO() {
		if (userPreferencesTO == null) {
			userPreferencesTO = new EditorUserPreferencesTO();
		}
		return userPreferencesTO;
	}

	public void setUserPreferencesTO(EditorUserPreferencesTO userPreferencesTO) {
		this.userPreferencesTO = userPreferencesTO;
	}

	public Long getAuthUserId() {
		return authUserId;
	}

	public void setAuthUserId(Long authUserId) {
		this.authUserId = authUserId;
	}

	/**
	 * Reads the simpleDataFormatterTO field; this getter and setDataFormatterTO are the only
	 * access to it.
	 */
	public DataFormatterTO getDataFormatterTO() {
		return simpleDataFormatterTO;
	}

	public void setDataFormatterTO(DataFormatterTO simpleDataFormatterTO) {
		this.simpleDataFormatterTO = simpleDataFormatterTO;
	}

	public String getProjectReferenceId() {
		return projectReferenceId;
	}

	public void setProjectReferenceId(String projectReferenceId) {
		this.projectReferenceId = projectReferenceId;
	}

	public List<String> getReferenceMaterialFiles() {
		return referenceMaterialFiles;
	}

	public void setReferenceMaterialFiles(List<String> referenceMaterialFiles) {
		this.referenceMaterialFiles = referenceMaterialFiles;
	}

	public EditorRequestOrigin getRequestOrigin() {
		return requestOrigin;
	}

	public void setRequestOrigin(EditorRequestOrigin requestOrigin) {
		this.requestOrigin = requestOrigin;
	}

	public String getSourceRelativePath() {
		return sourceRelativePath;
	}

	public void setSourceRelativePath(String sourceRelativePath) {
		this.sourceRelativePath = sourceRelativePath;
	}

	public Long getProjectJobId() {
		return projectJobId;
	}

	public void setProjectJobId(Long projectJobId) {
		this.projectJobId = projectJobId;
	}

	public QATestsSettings getQaTestsSettings() {
		return qaTestsSettings;
	}

	public void setQaTestsSettings(QATestsSettings qaTestsSettings) {
		this.qaTestsSettings = qaTestsSettings;
	}

}
