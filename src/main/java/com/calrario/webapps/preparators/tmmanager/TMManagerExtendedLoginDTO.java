/*
 * Extends the TM manager login data with per-user settings such as defaults, hide flags, rights,
 * tags, display options, JMS queue options, duplicate handling and QA settings, each kept as a
 * plain field behind a getter and setter. Apart from the accessors, the one piece of behaviour is
 * convertAfterTransport. It walks the language combination spec held by this DTO and the spec held
 * by each service customer, and calls convertLanguageCombinationsFromTransportDTO on each one that
 * is present. Call it once the object has been received, before anyone reads those specs.
 */
package com.calrario.webapps.preparators.tmmanager;

import com.calrario.common.datetime.DataFormatterTO;
import com.calrario.qa.qatest.QATestsSettings;
import com.calrario.tm2.document.DuplicateHandlingSettings;
import com.calrario.webappcommon.urlrestriction.UserTmRights;
import com.calrario.webapps.preparators.customers.XTMServiceCustomer;
import com.calrario.webapps.preparators.editor.RecallApplicationDTO;
import com.calrario.xtmcommon.tags.projecttags.TagsTO;
import com.calrario.xtmcommon.tmapi.LanguageCombinationSpec;

import java.util.List;

public class TMManagerExtendedLoginDTO extends TMManagerLoginDTO {

    /**
     * None of these fields are checked or defaulted here. The booleans start false and every
     * object field starts null until a setter runs.
     */
    private boolean hideProjectIds;
    private String defaultProjectId;
    private String defaultImportProjectId;
    /**
     * The setter stores the caller's list reference and the getter returns that same reference, so
     * changes made to the list on either side show through this DTO.
     */
    private List<String> projectFilter;
    private boolean hideSourceLang;
    private String defaultSourceLang;
    private boolean hideTargetLang;
    private String defaultTargetLang;
    private boolean downloadSimpleFiles;
    private boolean userProjectName;
    private UserTmRights tmRights;

    private RecallApplicationDTO recallApplication;

    private DataFormatterTO dataFormatterTO;

    private boolean allowSearchBySegmentID;

    private TagsTO tagsTO;

    //details visibility
    private TMManagerDetailsVisibilityTO detailsVisibilityTO;
    //jms options
    private JMSTMOptions jmsOptions;
    private boolean useTags;

    private DuplicateHandlingSettings duplicateHandlingSettings;

    private QATestsSettings qaTestsSettings;


    public boolean isHideProjectIds() {
        return hideProjectIds;
    }

    public void setHideProjectIds(boolean hideProjectIds) {
        this.hideProjectIds = hideProjectIds;
    }

    public String getDefaultProjectId() {
        return defaultProjectId;
    }

    public void setDefaultProjectId(String defaultProjectId) {
        this.defaultProjectId = defaultProjectId;
    }

    public String getDefaultImportProjectId() {
        return defaultImportProjectId;
    }

    public void setDefaultImportProjectId(String defaultImportProjectId) {
        this.defaultImportProjectId = defaultImportProjectId;
    }

    public List<String> getProjectFilter() {
        return projectFilter;
    }

    public void setProjectFilter(List<String> projectFilter) {
        this.projectFilter = projectFilter;
    }

    public boolean isHideSourceLang() {
        return hideSourceLang;
    }

    public void setHideSourceLang(boolean hideSourceLang) {
        this.hideSourceLang = hideSourceLang;
    }

    public String getDefaultSourceLang() {
        return defaultSourceLang;
    }

    public void setDefaultSourceLang(String defaultSourceLang) {
        this.defaultSourceLang = defaultSourceLang;
    }

    public boolean isHideTargetLang() {
        return hideTargetLang;
    }

    public void setHideTargetLang(boolean hideTargetLang) {
        this.hideTargetLang = hideTargetLang;
    }

    public String getDefaultTargetLang() {
        return defaultTargetLang;
    }

    public void setDefaultTargetLang(String defaultTargetLang) {
        this.defaultTargetLang = defaultTargetLang;
    }

    public boolean isDownloadSimpleFiles() {
        return downloadSimpleFiles;
    }

    public void setDownloadSimpleFiles(boolean downloadSimpleFiles) {
        this.downloadSimpleFiles = downloadSimpleFiles;
    }

    public boolean isUserProjectName() {
        return userProjectName;
    }

    public void setUserProjectName(boolean userProjectName) {
        this.userProjectName = userProjectName;
    }

    public UserTmRights getTmRights() {
        return tmRights;
    }

    public void setTmRights(UserTmRights tmRights) {
        this.tmRights = tmRights;
    }

    public RecallApplicationDTO getRecallApplication() {
        return recallApplication;
    }

    public void setRecallApplication(RecallApplicationDTO recallApplication) {
        this.recallApplication = recallApplication;
    }

    public DataFormatterTO getDataFormatterTO() {
        return dataFormatterTO;
    }

    public void setDataFormatterTO(DataFormatterTO dataFormatterTO) {
        this.dataFormatterTO = dataFormatterTO;
    }


    public boolean isAllowSearchBySegmentID() {
        return allowSearchBySegmentID;
    }

    public void setAllowSearchBySegmentID(boolean allowSearchBySegmentID) {
        this.allowSearchBySegmentID = allowSearchBySegmentID;
    }


    public TagsTO getTagsTO() {
        return tagsTO;
    }

    public void setTagsTO(TagsTO tagsTO) {
        this.tagsTO = tagsTO;
    }

    public TMManagerDetailsVisibilityTO getDetailsVisibilityTO() {
        return detailsVisibilityTO;
    }

    public void setDetailsVisibilityTO(TMManagerDetailsVisibilityTO detailsVisibilityTO) {
        this.detailsVisibilityTO = detailsVisibilityTO;
    }

    public JMSTMOptions getJmsOptions() {
        return jmsOptions;
    }

    public void setJmsOptions(JMSTMOptions jmsOptions) {
        this.jmsOptions = jmsOptions;
    }

    public boolean isUseTags() {
        return useTags;
    }

    public void setUseTags(boolean useTags) {
        this.useTags = useTags;
    }

    public DuplicateHandlingSettings getDuplicateHandlingSettings() {
        return duplicateHandlingSettings;
    }

    public void setDuplicateHandlingSettings(DuplicateHandlingSettings duplicateHandlingSettings) {
        this.duplicateHandlingSettings = duplicateHandlingSettings;
    }

    public QATestsSettings getQaTestsSettings() {
        return qaTestsSettings;
    }

    public void setQaTestsSettings(QATestsSettings qaTestsSettings) {
        this.qaTestsSettings = qaTestsSettings;
    }

    /**
     * Works in place on the specs it reaches and returns nothing. A null top-level spec, a null
     * customer list or a null spec on a customer is simply skipped. For example, with two
     * customers where only the second has a spec, the top-level spec (if any) and the second
     * customer's spec are converted. The first customer is passed over.
     */
    public void convertAfterTransport() {
        // The getter is called twice, once for the check and once for the call, so it must return
        // the same object both times for the check to cover the call.
        if (getLanguageCombinationSpec() != null) {
            getLanguageCombinationSpec().convertLanguageCombinationsFromTransportDTO();
        }

        List<XTMServiceCustomer> serviceCustomers = getServiceCustomers();
        if (serviceCustomers != null) {
            // Each element of the list must be non-null, because the loop calls
            // getLanguageCombinationSpec on it without a check.
            for (XTMServiceCustomer customer : serviceCustomers) {
                LanguageCombinationSpec languageCombinationSpec = customer.getLanguageCombinationSpec();
                if (languageCombinationSpec != null) {
                    languageCombinationSpec.convertLanguageCombinationsFromTransportDTO();
                }
            }
        }
    }
}
