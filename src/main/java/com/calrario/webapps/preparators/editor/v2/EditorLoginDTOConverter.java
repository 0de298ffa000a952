/*
 * Maps the flat legacy editor.EditorLoginDTO onto the nested v2 EditorLoginDTO. convert runs
 * processGeneralData and then processProject; each creates new sub-objects, attaches them to
 * newDTO and fills them from oldDTO through small prepare and process helpers. Most values are
 * handed over by reference from the old getters, while terminology stemming and the JMS options
 * are set to fixed values. The result holds exactly one project with one language entry and one
 * file.
 */
package com.calrario.webapps.preparators.editor.v2;

import com.google.common.collect.Lists;
import com.calrario.webapps.preparators.editor.PreviewDTO;

import java.util.List;

public class EditorLoginDTOConverter {

	/**
	 * newDTO is created once in the constructor and returned by every convert call; oldDTO is only
	 * read.
	 */
	private EditorLoginDTO newDTO;
	private com.calrario.webapps.preparators.editor.EditorLoginDTO oldDTO;

	public EditorLoginDTOConverter(com.calrario.webapps.preparators.editor.EditorLoginDTO oldDTO) {
		this.oldDTO = oldDTO;
		this.newDTO = new EditorLoginDTO();
	}

	/**
	 * Calling convert twice replaces the general data and the project list on the same returned
	 * instance with freshly built objects.
	 */
	public EditorLoginDTO convert() {
		processGeneralData();
		processProject();
		return newDTO;
	}

	private void processGeneralData() {
		GeneralData generalData = new GeneralData();
		// Attached before it is filled; the later setters still reach it, because newDTO holds a
		// reference to the same object.
		newDTO.setGeneralData(generalData);
		generalData.setAllowShowingSegmentId(oldDTO.isAllowShowingSegmentId());
		generalData.setPreviousStepLocking(oldDTO.getPreviousStepLocking());
		generalData.setApplicationName(oldDTO.getApplicationName());

		prepareCustomPreviewDetails(generalData);

		generalData.setDownloadSimpleFiles(oldDTO.isDownloadSimpleFiles());
		generalData.setGenerationParametersTO(oldDTO.getGenerationParametersTO());
		generalData.setGoogleKey(oldDTO.getGoogleKey());
		generalData.setHideStartEndTag(oldDTO.isHideStartEndTag());
		generalData.setMatchesSortOrder(oldDTO.getMatchesSortOrder());
		generalData.setRedecorateTerminology(oldDTO.isRedecorateTerminology());
		generalData.setRedecorateTerminologyOnEachUpdate(oldDTO.isRedecorateTerminologyOnEachUpdate());

		prepareServicesSettings(generalData);

		generalData.setShouldProcessComments(oldDTO.getShouldProcessComments());
		generalData.setShowUserDescription(oldDTO.getShowUserDescription());
		generalData.setUseMemoryProjectNames(oldDTO.isUseMemoryProjectNames());
		// Always true, whatever the old DTO contains.
		generalData.setUseTerminologyStemming(true);
		JMSEditorOptions jmsOptions = new JMSEditorOptions();
		// JMS options are always built here with populateOneValueForAllProducers(1) rather than
		// read from the old DTO.
		jmsOptions.populateOneValueForAllProducers(1);
		generalData.setJmsOptions(jmsOptions);

		processUserGeneralData(generalData);
		processUserPreferences(generalData);
		// The request origin goes onto the top-level DTO, not onto GeneralData.
		newDTO.setRequestOrigin(oldDTO.getRequestOrigin());
	}

	private void processProject() {
		// Always a one-element list; the converter leaves currentProject unset on newDTO.
		List<ProjectGeneralData> projectsData = Lists.newArrayList();
		ProjectGeneralData project = new ProjectGeneralData();
		projectsData.add(project);
		newDTO.setProjectsData(projectsData);

		project.setCustomer(oldDTO.getCustomer());
		project.setMemoryCustomers(oldDTO.getMemoryCustomers());
		project.setMemoryProjectNames(oldDTO.getMemoryProjectNames());
		project.setProjectId(oldDTO.getProjectId());
		project.setProjectName(oldDTO.getProjectName());
		project.setProjectReferenceId(oldDTO.getProjectReferenceId());
		project.setReferenceMaterialFiles(oldDTO.getReferenceMaterialFiles());

		project.setSpellcheckerCustomer(oldDTO.getSpellcheckerCustomer());
		project.setSpellcheckerProjectName(oldDTO.getSpellcheckerProjectName());
		project.setTerminologyCustomer(oldDTO.getTerminologyCustomer());
		project.setTerminologyCustomers(oldDTO.getTerminologyCustomers());

		prepareTransProps(project);

		prepareFileData(project);
		// The same flag is also copied onto GeneralData in processGeneralData, so both levels
		// carry the old value.
		project.setUseMemoryProjectNames(oldDTO.isUseMemoryProjectNames());
	}

	private void prepareFileData(ProjectGeneralData project) {
		// The file is nested as project, then one LanguageToFileGeneralData, then one
		// FileGeneralData, so a single old file becomes one element at each level.
		LanguageToFileGeneralData fileLanguage = new LanguageToFileGeneralData();
		//at the moment here only with 1 element
		List<LanguageToFileGeneralData> filesData = Lists.newArrayList(fileLanguage);
		project.setFilesData(filesData);

		FileGeneralData fileGeneralData = new FileGeneralData();
		//at the moment here only with 1 element
		List<FileGeneralData> files = Lists.newArrayList(fileGeneralData);
		fileLanguage.setFiles(files);

		// The file groups list and external generation data pass on by reference; the four
		// descriptor objects below are built new.
		fileGeneralData.setExternalFileGeneratationData(oldDTO.getExternalFileGeneratationData());
		fileGeneralData.setFileGroups(oldDTO.getFileGroups());

		preparePreviewAvailability(fileGeneralData);

		prepareSourceFileDescriptor(fileGeneralData);

		prepareWorkflowInformation(fileGeneralData);

		prepareXliffFileDescriptor(fileGeneralData);
	}

	private void prepareXliffFileDescriptor(FileGeneralData fileGeneralData) {
		XliffFileDescriptor xliffFileDescriptor = new XliffFileDescriptor();
		fileGeneralData.setXliffFileDescriptor(xliffFileDescriptor);

		xliffFileDescriptor.setSklFilePath(oldDTO.getSklFilePath());
		xliffFileDescriptor.setXliffFileId(oldDTO.getXliffFileId());
		xliffFileDescriptor.setXliffFileName(oldDTO.getXliffFileName());
		xliffFileDescriptor.setXliffRelativeName(oldDTO.getXliffRelativeName());
	}

	private void prepareWorkflowInformation(FileGeneralData fileGeneralData) {
		WorkflowInformation workflowInformation = new WorkflowInformation();
		fileGeneralData.setWorkflowInformation(workflowInformation);

		workflowInformation.setApproving(oldDTO.isApproving());
		workflowInformation.setCurrentWorkflowStep(oldDTO.getCurrentWorkflowStep());
		workflowInformation.setRole(oldDTO.getRole());
		workflowInformation.setUnitsRanges(oldDTO.getUnitsRanges());
		workflowInformation.setWorkflowSteps(oldDTO.getWorkflowSteps());
		workflowInformation.setWorkflowStepsMapping(oldDTO.getWorkflowStepsMapping());
	}

	private void prepareSourceFileDescriptor(FileGeneralData fileGeneralData) {
		SourceFileDescriptor sourceFileDescriptor = new SourceFileDescriptor();
		fileGeneralData.setSourceFileDescriptor(sourceFileDescriptor);

		sourceFileDescriptor.setSourceFileType(oldDTO.getSourceFileType());
		sourceFileDescriptor.setSourceFileURL(oldDTO.getSourceFileURL());
		sourceFileDescriptor.setSubSourceFiles(oldDTO.getSubSourceFiles());
		sourceFileDescriptor.setProjectJobId(oldDTO.getProjectJobId());
	}

	private void preparePreviewAvailability(FileGeneralData fileGeneralData) {
		PreviewAvailability previewAvailability = new PreviewAvailability();
		fileGeneralData.setPreviewAvailability(previewAvailability);

		PreviewDTO previewDTO = oldDTO.getPreviewDTO();

		// With no PreviewDTO the PreviewAvailability is still attached, but keeps its default
		// values.
		if (previewDTO != null) {
			previewAvailability.setShowGenerateTarget(previewDTO.isShowGenerateTarget());
			previewAvailability.setShowHTMLIcon(previewDTO.isShowHTMLIcon());
			previewAvailability.setShowHTMLSideBySideIcon(previewDTO.isShowHTMLSideBySideIcon());
			previewAvailability.setShowPDFIcon(previewDTO.isShowPDFIcon());
			previewAvailability.setShowPDFSideBySideIcon(previewDTO.isShowPDFSideBySideIcon());
		}
	}

	private void prepareTransProps(ProjectGeneralData project) {

		TranslationProperties transProps = new TranslationProperties();
		project.setTransProps(transProps);

		// Three translation flags are copied one to one into a new TranslationProperties.
		transProps.setNotEditableICE(oldDTO.isNotEditableICE());
		transProps.setUsesGoogleTranslation(oldDTO.isUsesGoogleTranslation());
		transProps.setUsesNotApprovedTranslationMemory(oldDTO.isUsesNotApprovedTranslationMemory());
	}

	private void processUserPreferences(GeneralData generalData) {
		UserPreferences userPreferences = new UserPreferences();
		generalData.setUserPreferences(userPreferences);

		userPreferences.setConfigurationPath(oldDTO.getConfigurationPath());
		// getUserPreferencesTO is dereferenced here and in three lines below without a check, so a
		// null value throws NullPointerException.
		userPreferences.setCorrectorForwardProcessing(oldDTO.getUserPreferencesTO().getCorrectorForwardProcessing());
		userPreferences
				.setLinguistForwardStatusProcessing(oldDTO.getUserPreferencesTO().getLinguistForwardStatusProcessing());
		// Locale code, configuration path and openInLastEditedUnit come straight from oldDTO, and
		// the rest come from its UserPreferencesTO.
		userPreferences.setLocaleCode(oldDTO.getLocaleCode());
		userPreferences.setOpenInLastEditedUnit(oldDTO.isOpenInLastEditedUnit());
		userPreferences.setUsernameVisibilityTO(oldDTO.getUserPreferencesTO().getUsernameVisibilityTO());
		userPreferences.setConcordanceAccessLevel(oldDTO.getUserPreferencesTO().getConcordanceAccessLevel());
		userPreferences.setCommentsRights(oldDTO.getUserPreferencesTO().getCommentsRights());
	}

	private void processUserGeneralData(GeneralData generalData) {
		UserGeneralData userGeneralData = new UserGeneralData();
		generalData.setUserGeneralData(userGeneralData);
		// Copies the user's ids, name, client and term and memory rights into a new
		// UserGeneralData.
		userGeneralData.setAuthUserId(oldDTO.getAuthUserId());
		userGeneralData.setClient(oldDTO.getClient());
		userGeneralData.setUserId(oldDTO.getUserId());
		userGeneralData.setUserName(oldDTO.getUserName());
		userGeneralData.setUserTermRights(oldDTO.getUserTermRights());
		userGeneralData.setUserTmRights(oldDTO.getUserTmRights());
		userGeneralData.setUserUUID(oldDTO.getUserUUID());
	}

	private void prepareServicesSettings(GeneralData generalData) {
		OtherServicesSettings otherServicesSettings = new OtherServicesSettings();
		generalData.setServicesSettings(otherServicesSettings);

		// Gathers external session, spellchecker, terminology, memory connection and QA test
		// settings into one OtherServicesSettings object.
		otherServicesSettings.setExternalApplicationSessionId(oldDTO.getExternalApplicationSessionId());
		otherServicesSettings.setRecallApplication(oldDTO.getRecallApplication());
		otherServicesSettings.setSpellcheckerUserName(oldDTO.getSpellcheckerUserName());
		otherServicesSettings.setTerminologyClient(oldDTO.getTerminologyClient());
		otherServicesSettings.setTerminologyConnectionProps(oldDTO.getTerminologyConnectionProps());
		otherServicesSettings.setTerminologyUserName(oldDTO.getTerminologyUserName());
		otherServicesSettings.setTmConnectionProps(oldDTO.getTmConnectionProps());
		otherServicesSettings.setQaTestsSettings(oldDTO.getQaTestsSettings());
	}

	private void prepareCustomPreviewDetails(GeneralData generalData) {
		CustomizedPreviewDetails customPreviewDetails = new CustomizedPreviewDetails();
		generalData.setCustomPreviewDetails(customPreviewDetails);

		PreviewDTO oldPreview = oldDTO.getPreviewDTO();
		// With no PreviewDTO the attached CustomizedPreviewDetails keeps all eight URLs null.
		if (oldPreview != null) {
			customPreviewDetails.setCustomHtmlPreviewURL(oldPreview.getCustomHtmlPreviewURL());
			customPreviewDetails.setCustomPdfPreviewURL(oldPreview.getCustomPdfPreviewURL());
			customPreviewDetails.setCustomPreviewURL(oldPreview.getCustomPreviewURL());
			customPreviewDetails.setGenerateTargetURL(oldPreview.getGenerateTargetURL());
			customPreviewDetails.setHtmlPreviewURL(oldPreview.getHtmlPreviewURL());
			customPreviewDetails.setHtmlSideBySideURL(oldPreview.getHtmlSideBySideURL());
			customPreviewDetails.setPdfPreviewURL(oldPreview.getPdfPreviewURL());
			customPreviewDetails.setPdfSideBySideURL(oldPreview.getPdfSideBySideURL());
		}
	}

}
