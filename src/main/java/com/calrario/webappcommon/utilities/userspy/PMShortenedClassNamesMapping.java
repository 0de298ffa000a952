/*
 * Holds a fixed two-way table between long action and servlet names and short codes, filled once
 * by the static block when the class is initialised. Callers read it name-to-code through
 * getClassesToShortcutsMapping and code-to-name through getShortcutsToClassesMapping. Both getters
 * are backed by the same BidiMap, so a code produced with one can be turned back into the full
 * name with the other. The only writes in this class are the put calls in the static block.
 */
package com.calrario.webappcommon.utilities.userspy;

import java.util.Map;

import org.apache.commons.collections15.BidiMap;
import org.apache.commons.collections15.bidimap.DualHashBidiMap;

/**
 * All members are static, so there is no per-instance state and every caller shares one table.
 */
public class PMShortenedClassNamesMapping {

	
	/**
	 * Keys are full names and values are their codes. In a BidiMap a value can belong to only one
	 * key: putting an existing value under a new key removes the older key's entry, so a clashing
	 * code would silently drop a name from both directions.
	 */
	private static BidiMap<String, String> mapping;
	static {
		// DualHashBidiMap keeps one hash map per direction, so lookups by name and by code are
		// both hash lookups, and neither direction keeps insertion order. Java runs this block
		// once, before any static method of the class can be called, so both getters always see
		// the full table.
		mapping = new DualHashBidiMap<String, String>();
		// A code is made of the key's capital letters in order.
		// RunAbstractManagerForCustomerAction gives R, A, M, F, C, A, so RAMFCA. Runs of capitals
		// such as PM or SaaS contribute every capital, so SaaSHelpPageAction becomes SSHPA.
		mapping.put("RunAbstractManagerForCustomerAction", "RAMFCA");
		mapping.put("AdministrationPageAction", "APA");
		mapping.put("CreateClientPageAction", "CCPA");
		mapping.put("CreateClientServlet", "CCS");
		mapping.put("GetAdministrationContentServlet", "GACS");
		mapping.put("ManageAdministrationServlet", "MAS");
		// AdminsPageAction also reduces to APA, which AdministrationPageAction already holds, so
		// it gets the suffix 1. Without the suffix, this put would remove the
		// AdministrationPageAction entry.
		mapping.put("AdminsPageAction", "APA1");
		mapping.put("StartAnalysisManagerServlet", "SAMS");
		mapping.put("ObtainCorrectorCommentsAction", "OCCA");
		mapping.put("ObtainCorrectorCommentsForXliffAction", "OCCFXA");
		mapping.put("DownloadCommentsXlsServlet", "DCXS");
		mapping.put("DownloadCorrectorChangesReportServlet", "DCCRS");
		mapping.put("DownloadCorrectorChangesXlsServlet", "DCCXS");
		mapping.put("ObtainCommentsServlet", "OCS");
		mapping.put("GeneralPMAction", "GPMA");
		mapping.put("GeneralPMAPIAction", "GPMAPIA");
		mapping.put("GeneralPMDownloadServlet", "GPMDS");
		mapping.put("GeneralPMLoginAction", "GPMLA");
		mapping.put("GeneralPMServlet", "GPMS");
		mapping.put("GeneralPMSimplePostOnlyServlet", "GPMSPOS");
		mapping.put("LoginExternalLimitedHelperAction", "LELHA");
		mapping.put("LoginHelperAction", "LHA");
		// LoggedAction, LoginAction and LogoutAction all reduce to LA. They get LA, LA1 and LA2 in
		// the order they are put, so the suffix counts the earlier entries with the same letters.
		mapping.put("LoggedAction", "LA");
		mapping.put("LoginAction", "LA1");
		mapping.put("LoginExternalAction", "LEA");
		mapping.put("LoginExternalLimitedAction", "LELA");
		mapping.put("LoginPageAction", "LPA");
		mapping.put("LogoutAction", "LA2");
		mapping.put("MissingConfigurationPageAction", "MCPA");
		mapping.put("PMDataConnectorServlet", "PMDCS");
		mapping.put("PMLoginCheckerServlet", "PMLCS");
		mapping.put("PMLoginServlet", "PMLS");
		mapping.put("SessionExpiredAction", "SEA");
		mapping.put("StartAction", "SA");
		mapping.put("ActivateComputerAction", "ACA");
		mapping.put("ActivateComputerLinkAction", "ACLA");
		mapping.put("ActivateComputerPageAction", "ACPA");
		mapping.put("ActivateComputerPMPageAction", "ACPMPA");
		mapping.put("ConcordanceAction", "CA");
		mapping.put("ConcordanceStartAction", "CSA");
		mapping.put("GetConcordanceServlet", "GCS");
		// ConcordancePageAction is the first of four names that reduce to CPA.
		// ConfigurationPageAction, CustomersPageAction and CreateProjectAction, put later, carry
		// 1, 2 and 3.
		mapping.put("ConcordancePageAction", "CPA");
		mapping.put("AdministratorDetailsPageAction", "ADPA");
		mapping.put("ConfigurationStartAction", "CSA1");
		mapping.put("DataSettingsPageAction", "DSPA");
		mapping.put("HelpPageAction", "HPA");
		mapping.put("ImportLanguageCombinationsAction", "ILCA");
		// Long names yield long codes. OLCCA here and OLCCS for the servlet with the same stem
		// differ only in their last capital, which is enough to keep the two values distinct.
		mapping.put("ObtainLanguageCombinationsConfigurationAction", "OLCCA");
		mapping.put("SaaSCurrentSubscriptionPageAction", "SSCSPA");
		mapping.put("SaaSHelpPageAction", "SSHPA");
		mapping.put("SaaSPaymentsPageAction", "SSPPA");
		mapping.put("SaaSPersonalDetailsPageAction", "SSPDPA");
		mapping.put("SaaSRenewSubscriptionPageAction", "SSRSPA");
		mapping.put("ServerSettingsPageAction", "SSPA");
		mapping.put("AddSourceLanguageServlet", "ASLS");
		mapping.put("DeleteDeliveryServicesServlet", "DDSS");
		mapping.put("DeleteDomainsServlet", "DDS");
		mapping.put("DeleteLanguageCombinationsServlet", "DLCS");
		mapping.put("DownloadDefaultLanguageCombinationsServlet", "DDLCS");
		mapping.put("GetAdministratorDetailsContentServlet", "GADCS");
		mapping.put("GetBasicTabContentServlet", "GBTCS");
		mapping.put("GetDatabaseTabContentServlet", "GDTCS");
		mapping.put("GetDeliveryServicesConfigurationServlet", "GDSCS");
		mapping.put("GetDomainsConfigurationServlet", "GDCS");
		mapping.put("GetEmailTabContentServlet", "GETCS");
		mapping.put("GetFilesTabContentServlet", "GFTCS");
		mapping.put("GetHelpFormServlet", "GHFS");
		mapping.put("GetPaymentsTabContentServlet", "GPTCS");
		// GetPaymentsTabContentServlet and GetPortalTabContentServlet share the letters GPTCS, so
		// the portal entry takes GPTCS1. GetProjectsTableConfigurationServlet, put later,
		// continues with GPTCS2.
		mapping.put("GetPortalTabContentServlet", "GPTCS1");
		mapping.put("GetProjectPropsContentServlet", "GPPCS");
		mapping.put("GetSecurityTabContentServlet", "GSTCS");
		mapping.put("GetServerConfigurationTabsServlet", "GSCTS");
		mapping.put("GetTransPropsContentServlet", "GTPCS");
		mapping.put("GetUserSettingsContentServlet", "GUSCS");
		mapping.put("ObtainLanguageCombinationsConfigurationServlet", "OLCCS");
		mapping.put("ObtainSourceLanguagesServlet", "OSLS");
		mapping.put("SaveAdministratorDetailsServlet", "SADS");
		mapping.put("SaveBasicTabChangesServlet", "SBTCS");
		mapping.put("SaveDatabaseTabChangesServlet", "SDTCS");
		mapping.put("SaveDeliveryServicesServlet", "SDSS");
		mapping.put("SaveDomainsServlet", "SDS");
		mapping.put("SaveEmailTabChangesServlet", "SETCS");
		mapping.put("SaveFilesTabChangesServlet", "SFTCS");
		mapping.put("SaveLanguageCombinationsServlet", "SLCS");
		mapping.put("SavePaymentsTabChangesServlet", "SPTCS");
		mapping.put("SavePortalTabChangesServlet", "SPTCS1");
		mapping.put("SaveProjectPropsContentServlet", "SPPCS");
		mapping.put("SaveSecurityTabChangesServlet", "SSTCS");
		mapping.put("SaveTransPropsContentServlet", "STPCS");
		mapping.put("SaveUserSettingsServlet", "SUSS");
		mapping.put("SendHelpEmailServlet", "SHES");
		mapping.put("SynchronizeAsiaOnlineDataServlet", "SAODS");
		mapping.put("SynchronizeSmartMateEnginesServlet", "SSMES");
		mapping.put("UpdateLanguageCombinationsServlet", "ULCS");
		mapping.put("TranslationPageAction", "TPA");
		mapping.put("TranslationSaveAction", "TSA");
		mapping.put("UserSettingsPageAction", "USPA");
		mapping.put("UserSettingsSaveAction", "USSA");
		mapping.put("OpenTranslationPropsApiStartAction", "OTPASA");
		mapping.put("ConfigurationPageAction", "CPA1");
		// AddCustomerAction reduces to ACA, which ActivateComputerAction already holds, hence
		// ACA1. The same clash with the ActivateComputer entries gives ACPA1 and ACPMPA1 to the
		// AddCustomer page actions that follow.
		mapping.put("AddCustomerAction", "ACA1");
		mapping.put("AddCustomerPageAction", "ACPA1");
		mapping.put("AddCustomerPMAction", "ACPMA");
		mapping.put("AddCustomerPMPageAction", "ACPMPA1");
		mapping.put("ASearchCustomerPMsAction", "ASCPMA");
		mapping.put("CustomerGuestStartAction", "CGSA");
		mapping.put("CustomersStartAction", "CSA2");
		mapping.put("ImportCustomerAction", "ICA");
		mapping.put("ImportCustomerPageAction", "ICPA");
		mapping.put("ListCustomerPMsPageAction", "LCPMPA");
		mapping.put("ListCustomersPageAction", "LCPA");
		mapping.put("ObtainCustomerEstimationOptionsAction", "OCEOA");
		mapping.put("ObtainCustomerEstimationRatesAction", "OCERA");
		mapping.put("ObtainCustomerLanguageCombinationsAction", "OCLCA");
		mapping.put("DeactivateCustomerServlet", "DCS");
		mapping.put("GetCustomerDetailsServlet", "GCDS");
		mapping.put("GetCustomersTableConfigurationServlet", "GCTCS");
		mapping.put("GetCustomersTableServlet", "GCTS");
		mapping.put("GetCustomerTranslationPropsServlet", "GCTPS");
		mapping.put("ObtainLanguageCombinationsServlet", "OLCS");
		mapping.put("SaveCustomerDetailsServlet", "SCDS");
		mapping.put("SetCustomerPrimaryContactServlet", "SCPCS");
		mapping.put("SourceLanguagesProviderServlet", "SLPS");
		mapping.put("UpdateCustomerEstimationRatesServlet", "UCERS");
		mapping.put("UpdateCustomerLanguageCombinationsServlet", "UCLCS");
		mapping.put("CustomersPageAction", "CPA2");
		mapping.put("QuickEditorAction", "QEA");
		mapping.put("GetAvailableEditorSegmentFiltersServlet", "GAESFS");
		mapping.put("GetEditorSegmentFiltersConfigurationExternalServlet", "GESFCES");
		mapping.put("SaveSegmentFiltersConfigurationExternalServlet", "SSFCES");
		mapping.put("SaveSegmentFiltersConfigurationServlet", "SSFCS");
		mapping.put("StartEditorForPMServlet", "SEFPMS");
		mapping.put("StartEditorServlet", "SES");
		mapping.put("EditorPageAction", "EPA");
		mapping.put("ConfigurationExternalAction", "CEA");
		mapping.put("ProjectsExternalAction", "PEA");
		mapping.put("TermManagerExternalAction", "TMEA");
		mapping.put("TMManagerExternalAction", "TMMEA");
		mapping.put("UsersExternalAction", "UEA");
		mapping.put("IntroPageAction", "IPA");
		mapping.put("UpdateIntroPageConfigurationServlet", "UIPCS");
		mapping.put("SearchHeadersServlet", "SHS");
		mapping.put("SearchLogsServlet", "SLS");
		mapping.put("ShowLogsPageAction", "SLPA");
		mapping.put("ListLspsPageAction", "LLPA");
		mapping.put("AddLspSourceLanguageServlet", "ALSLS");
		mapping.put("ConnectToLspServlet", "CTLS");
		mapping.put("DeleteLspLanguageCombinationsServlet", "DLLCS");
		mapping.put("GetLspFormServlet", "GLFS");
		mapping.put("ObtainLspLanguageCombinationsConfigurationServlet", "OLLCCS");
		mapping.put("ObtainLspLanguageCombinationsServlet", "OLLCS");
		mapping.put("SaveLspLanguageCombinationsServlet", "SLLCS");
		// SaveLspServlet shares SLS with SearchLogsServlet, so it takes SLS1, and ShowLogServlet
		// further down takes SLS2. A new name with these capitals would need SLS3.
		mapping.put("SaveLspServlet", "SLS1");
		mapping.put("UpdateLspStatusServlet", "ULSS");
		mapping.put("ManagementStartAction", "MSA");
		mapping.put("DeleteUsersServlet", "DUS");
		mapping.put("GetUsersTableConfigurationServlet", "GUTCS");
		mapping.put("GetUsersTableServlet", "GUTS");
		mapping.put("UsersListingPageAction", "ULPA");
		mapping.put("ManagementPageAction", "MPA");
		mapping.put("ASearchTasksAction", "ASTA");
		mapping.put("ClosedTasksPageAction", "CTPA");
		mapping.put("InProgressTasksPageAction", "IPTPA");
		mapping.put("MyInboxStartAction", "MISA");
		mapping.put("NewTasksPageAction", "NTPA");
		mapping.put("DeclineTaskServlet", "DTS");
		mapping.put("FinishTaskServlet", "FTS");
		mapping.put("RejectResultsServlet", "RRS");
		mapping.put("ReservationsManagerServlet", "RMS");
		mapping.put("MyInboxPageAction", "MIPA");
		mapping.put("EnterNewPasswordPageAction", "ENPPA");
		mapping.put("RemindPasswordAction", "RPA");
		mapping.put("RemindPasswordPageAction", "RPPA");
		mapping.put("SaveNewPasswordAction", "SNPA");
		mapping.put("ProjectManagersPageAction", "PMPA");
		mapping.put("ASearchProjectsAction", "ASPA");
		mapping.put("CreateProjectAction", "CPA3");
		mapping.put("CreateProjectConfigurablePageAction", "CPCPA");
		mapping.put("ExternalOpenEditorAction", "EOEA");
		mapping.put("ExternalOpenProjectEditorAction", "EOPEA");
		mapping.put("ListTemplatesPageAction", "LTPA");
		mapping.put("ObtainEstimationDetailsAction", "OEDA");
		mapping.put("ObtainGeneralProjectWorkflowInfoAction", "OGPWIA");
		mapping.put("ObtainProjectEstimationsAction", "OPEA");
		mapping.put("ObtainProjectFilesAction", "OPFA");
		mapping.put("ObtainProjectInfoAction", "OPIA");
		mapping.put("ObtainProjectStatisticsAction", "OPSA");
		mapping.put("ProjectsConfigurableListingPageAction", "PCLPA");
		mapping.put("ProjectsStartAction", "PSA");
		mapping.put("ActivateJobsServlet", "AJS");
		mapping.put("AFileGenerationServlet", "AFGS");
		mapping.put("ApproveMemoryServlet", "AMS");
		mapping.put("ArchiveAllProjectsServlet", "AAPS");
		mapping.put("ArchiveProjectServlet", "APS");
		mapping.put("CheckProjectNameServlet", "CPNS");
		mapping.put("CheckXliffExtractorStateServlet", "CXESS");
		mapping.put("ConfirmProjectServlet", "CPS");
		mapping.put("CreateHtmlFromXliffServlet", "CHFXS");
		mapping.put("CreatePdfFromXliffServlet", "CPFXS");
		mapping.put("CreateTmxFromXliffServlet", "CTFXS");
		mapping.put("DeleteHistoryServlet", "DHS");
		mapping.put("DeleteProjectServlet", "DPS");
		mapping.put("DeleteProjectTemplateServlet", "DPTS");
		mapping.put("DownloadFileServlet", "DFS");
		mapping.put("DownloadFinishedFilesServlet", "DFFS");
		mapping.put("DownloadMetricsServlet", "DMS");
		mapping.put("DownloadPreparedMetricsServlet", "DPMS");
		// DownloadPreparedMetricsServlet and DownloadProjectMetricsServlet both give DPMS. The
		// entry put first keeps the bare code, and this one carries the suffix.
		mapping.put("DownloadProjectMetricsServlet", "DPMS1");
		mapping.put("ExportMultiXliffServlet", "EMXS");
		mapping.put("GetFilesHistoryTableConfigurationServlet", "GFHTCS");
		mapping.put("GetFilesHistoryTableServlet", "GFHTS");
		mapping.put("GetProjectCustomerDetailsServlet", "GPCDS");
		mapping.put("GetProjectFilesServlet", "GPFS");
		mapping.put("GetProjectsTableConfigurationServlet", "GPTCS2");
		mapping.put("GetProjectsTableServlet", "GPTS");
		mapping.put("GetProjectTemplateFormServlet", "GPTFS");
		mapping.put("GetProjectTemplatesTableConfigurationServlet", "GPTTCS");
		mapping.put("GetProjectTemplatesTableServlet", "GPTTS");
		mapping.put("GetPublishToXchangeFormServlet", "GPTXFS");
		mapping.put("GetProjectJobGroupsServlet", "GPJGS");
		mapping.put("GroupFilesServlet", "GFS");
		mapping.put("UpdateProjectJobGroupsServlet", "UPJGS");
		mapping.put("HideJobsServlet", "HJS");
		mapping.put("ManageGeneralProjectWorkflowServlet", "MGPWS");
		mapping.put("ManageProjectWorkflowServlet", "MPWS");
		mapping.put("MergeXliffServlet", "MXS");
		mapping.put("ModifyProjectInforServlet", "MPIS");
		mapping.put("ObtainProjectInforServlet", "OPIS");
		mapping.put("ObtainProjectJobInfoServlet", "OPJIS");
		mapping.put("ObtainProjectsFilesServlet", "OPFS");
		mapping.put("ObtainStatisticsServlet", "OSS");
		mapping.put("OpenEditorDataPreparatorServlet", "OEDPS");
		mapping.put("PMApproveSegmentsServlet", "PMASS");
		mapping.put("PrepareDownloadMetricsServlet", "PDMS");
		mapping.put("PublishToXchangeServlet", "PTXS");
		mapping.put("ReanalyzeJobsServlet", "RJS");
		// RecreateMemoryServlet and ReservationsManagerServlet both give RMS, and the one put
		// earlier keeps the bare code.
		mapping.put("RecreateMemoryServlet", "RMS1");
		mapping.put("ReestimateServlet", "RS");
		mapping.put("RenderXliffServlet", "RXS");
		mapping.put("ReportProblemServlet", "RPS");
		mapping.put("SaveProjectGeneralInfoServlet", "SPGIS");
		mapping.put("SaveProjectTemplateServlet", "SPTS");
		mapping.put("SaveStatisticsAllServlet", "SSAS");
		mapping.put("ShowLogServlet", "SLS2");
		mapping.put("UncleanMsWordServlet", "UMWS");
		mapping.put("UpdateProjectEstimationsServlet", "UPES");
		mapping.put("UpdateProjectTemplateServlet", "UPTS");
		mapping.put("ObtainProjectWorkflowServlet", "OPWS");
		mapping.put("UpdateProjectWorkflowServlet", "UPWS");
		mapping.put("OpenProjectEditorApiStartAction", "OPEASA");
		mapping.put("ProjectsPageAction", "PPA");
		// ObtainSuppliersServlet takes OSS1 because ObtainStatisticsServlet, put earlier, holds
		// OSS.
		mapping.put("ObtainSuppliersServlet", "OSS1");
		mapping.put("TerminologyExpertsPageAction", "TEPA");
		mapping.put("QuickTermManagerAction", "QTMA");
		mapping.put("StartTermManagerForCustomerServlet", "STMFCS");
		mapping.put("StartTermManagerServlet", "STMS");
		mapping.put("TermManagerPageAction", "TMPA");
		mapping.put("RunTmManagerForCustomerAction", "RTMFCA");
		// StartTmManagerServlet and StartTermManagerServlet both reduce to STMS, and
		// TmManagerPageAction and TermManagerPageAction both reduce to TMPA, so the Tm entries
		// carry the suffix 1. Lower-case letters add nothing, so Tm contributes only T.
		mapping.put("StartTmManagerServlet", "STMS1");
		mapping.put("TmManagerPageAction", "TMPA1");
		mapping.put("ListUserLoginHistoryPageAction", "LULHPA");
		mapping.put("AddUserAdditionPageAction", "AUAPA");
		mapping.put("ImportUserAction", "IUA");
		mapping.put("ImportUserPageAction", "IUPA");
		mapping.put("ListUserAdditionsPageAction", "LUAPA");
		mapping.put("AddUserLanguagesServlet", "AULS");
		mapping.put("AddUserQualificationServlet", "AUQS");
		mapping.put("DeleteUserLanguagesServlet", "DULS");
		mapping.put("DeleteUserQualificationsServlet", "DUQS");
		// DeleteUserServlet and DeleteUsersServlet differ only by a lower-case s, which adds no
		// capital, so the one put second gets DUS1.
		mapping.put("DeleteUserServlet", "DUS1");
		mapping.put("DownloadImportLinguistSampleFileServlet", "DILSFS");
		mapping.put("GetActiveSessionsTableConfigurationServlet", "GASTCS");
		mapping.put("GetActiveSessionsTableServlet", "GASTS");
		mapping.put("GetUserEditorFormServlet", "GUEFS");
		mapping.put("GetUserEditorTabsServlet", "GUETS");
		mapping.put("GetUserFormServlet", "GUFS");
		mapping.put("AddRateCardServlet", "ARCS");
		mapping.put("DeleteRateCardServlet", "DRCS");
		mapping.put("EditRateCardServlet", "ERCS");
		mapping.put("ResetRateCardServlet", "RRCS");
		mapping.put("SaveRateCardServlet", "SRCS");
		mapping.put("ViewRateCardServlet", "VRCS");
		mapping.put("SaveUserServlet", "SUS");
		mapping.put("UnlockUserServlet", "UUS");
		mapping.put("UsersStartAction", "USA");
		mapping.put("UsersPageAction", "UPA");
		mapping.put("ListCustomersForWorkflowManagerPageAction", "LCFWMPA");
		mapping.put("RunWorkflowManagerForCustomerAction", "RWMFCA");
		mapping.put("WorkflowManagerCustomersListStartAction", "WMCLSA");
		mapping.put("WorkflowManagerPageAction", "WMPA");
		// A new entry added here needs a code that is not already a value in this block; otherwise
		// the put replaces the older pairing, as described for the field.
		mapping.put("XchangePageAction", "XPA");
	}
	
	/**
	 * Returns the map itself, not a copy, keyed by full name. For example, get("StartAction")
	 * gives "SA", and a name that is not listed gives null. Any change made through the returned
	 * map is seen by every later caller and by the inverse view.
	 */
	public static Map<String,String> getClassesToShortcutsMapping() {
		return mapping;
	}
	
	/**
	 * inverseBidiMap gives a view keyed by code over the same data, so get("LA1") returns
	 * "LoginAction". A code must be decoded with the table that produced it: in the TM table, LA1
	 * is LogoutAction.
	 */
	public static Map<String,String> getShortcutsToClassesMapping() {
		return mapping.inverseBidiMap();
	}
	
}
