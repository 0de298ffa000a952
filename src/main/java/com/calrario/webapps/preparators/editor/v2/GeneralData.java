/*
 * Carries the editor's general configuration as one mutable bean: nested settings objects such as
 * user data, user preferences, other-services settings and customized preview details, alongside
 * flags and values for terminology decoration, tag display and grouping, segment-ID handling,
 * match sorting and penalties, queue limits and duplicate handling. Each field is reached only
 * through a plain getter and setter that store and return the reference as given, with no
 * validation, no defaults applied on read and no copying, so callers share the nested objects they
 * pass in. No field is derived from another, so the setters can run in any order. toString
 * assembles a bracketed name=value dump for logs.
 */
package com.calrario.webapps.preparators.editor.v2;

import com.calrario.tm2.document.DuplicateHandlingSettings;
import com.calrario.tmapi.UpdateStateQualifierAutomaticallyEnum;
import com.calrario.webapps.preparators.editor.GenerationParametersTO;
import com.calrario.webapps.preparators.editor.MatchesSortOrder;
import com.calrario.webapps.preparators.editor.PreviousStepLocking;
import com.calrario.xtmcommon.customers.CustomerIdToNameMapping;
import com.calrario.xtmcommon.tags.MatchingPenaltiesTO;

/**
 * No constructor is declared, so the implicit no-argument one leaves object fields null and
 * boolean flags false, with hideStartEndTag the one exception; anything read before it is set
 * comes back null or false.
 */
public class GeneralData {
    private UserGeneralData userGeneralData;
    private UserPreferences userPreferences; 
    private OtherServicesSettings servicesSettings;
    private CustomizedPreviewDetails customPreviewDetails;
    private String applicationName;
    /**
     * Boxed rather than primitive, so it has a third state, null, until set; unboxing it to a
     * boolean while it is null throws NullPointerException.
     */
    private Boolean showUserDescription;
    private PreviousStepLocking previousStepLocking;
    private MatchesSortOrder matchesSortOrder;
    /**
     * Primitive flags start false when never set, and unlike the boxed ones they cannot tell
     * "never set" apart from "off".
     */
    private boolean redecorateTerminology;
    /**
     * Stored separately from redecorateTerminology; nothing in this class makes one flag imply the
     * other, so any link between them is up to the code that reads them.
     */
    private boolean redecorateTerminologyOnEachUpdate;
    /**
     * The only field with an initializer: a new instance reports true here until
     * setHideStartEndTag(false) is called, while every other primitive flag starts false.
     */
    private boolean hideStartEndTag = true;
    private boolean allowShowingSegmentId;
    private String googleKey;
    private GenerationParametersTO generationParametersTO;
    /**
     * Boxed like showUserDescription, so null (never set) stays distinct from false.
     */
    private Boolean shouldProcessComments;
    private boolean downloadSimpleFiles;
    /**
     * The field keeps an is prefix, but the accessors isUseMemoryProjectNames and
     * setUseMemoryProjectNames expose it as the bean property useMemoryProjectNames; toString
     * labels it with the field name instead.
     */
    private boolean isUseMemoryProjectNames;
    /**
     * Independent of allowShowingSegmentId; setting one of the two segment-ID flags leaves the
     * other unchanged.
     */
    private boolean allowSearchBySegmentID;
    private boolean xliffDocEnabled;
    private boolean useTerminologyStemming;
    private MatchingPenaltiesTO matchingPenalties;
    /**
     * Per-producer queue limits; JMSEditorOptions.populateOneValueForAllProducers can fill all
     * four limits with a single value.
     */
    private JMSEditorOptions jmsOptions;
    private CustomerIdToNameMapping customerIdToNameMapping;
    private boolean allowDuplicateInlines;
    /**
     * The TM and term tag-group flags are separate fields, so each can be switched on without the
     * other.
     */
    private boolean useTmTagGroups;
    private boolean useTermTagGroups;
    private UpdateStateQualifierAutomaticallyEnum updateStateQualifierEnum;
    private DuplicateHandlingSettings duplicateHandlingSettings;
    
    
    public UserGeneralData getUserGeneralData() {
        return userGeneralData;
    }
    /**
     * Stores the reference itself, so later changes the caller makes to the same UserGeneralData
     * object show through this instance too.
     */
    public void setUserGeneralData(UserGeneralData userGeneralData) {
        this.userGeneralData = userGeneralData;
    }
    public UserPreferences getUserPreferences() {
        return userPreferences;
    }
    public void setUserPreferences(UserPreferences userPreferences) {
        this.userPreferences = userPreferences;
    }
    public OtherServicesSettings getServicesSettings() {
        return servicesSettings;
    }
    public void setServicesSettings(OtherServicesSettings servicesSettings) {
        this.servicesSettings = servicesSettings;
    }
    public CustomizedPreviewDetails getCustomPreviewDetails() {
        return customPreviewDetails;
    }
    public void setCustomPreviewDetails(CustomizedPreviewDetails customPreviewDetails) {
        this.customPreviewDetails = customPreviewDetails;
    }
    public String getApplicationName() {
        return applicationName;
    }
    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }
    /**
     * Named get rather than is because the JavaBeans convention reserves the is prefix for
     * primitive boolean; the result may be null.
     */
    public Boolean getShowUserDescription() {
        return showUserDescription;
    }
    public void setShowUserDescription(Boolean showUserDescription) {
        this.showUserDescription = showUserDescription;
    }
    public PreviousStepLocking getPreviousStepLocking() {
        return previousStepLocking;
    }
    public void setPreviousStepLocking(PreviousStepLocking previousStepLocking) {
        this.previousStepLocking = previousStepLocking;
    }
    public MatchesSortOrder getMatchesSortOrder() {
        return matchesSortOrder;
    }
    public void setMatchesSortOrder(MatchesSortOrder matchesSortOrder) {
        this.matchesSortOrder = matchesSortOrder;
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
    public void setAllowShowingSegmentId(boolean allowShowingSegmentId) {
        this.allowShowingSegmentId = allowShowingSegmentId;
    }
    public String getGoogleKey() {
        return googleKey;
    }
    public void setGoogleKey(String googleKey) {
        this.googleKey = googleKey;
    }
    public GenerationParametersTO getGenerationParametersTO() {
        return generationParametersTO;
    }
    public void setGenerationParametersTO(GenerationParametersTO generationParametersTO) {
        this.generationParametersTO = generationParametersTO;
    }
    /**
     * Returns null when the value was never set.
     */
    public Boolean getShouldProcessComments() {
        return shouldProcessComments;
    }
    public void setShouldProcessComments(Boolean shouldProcessComments) {
        this.shouldProcessComments = shouldProcessComments;
    }
    public boolean isDownloadSimpleFiles() {
        return downloadSimpleFiles;
    }
    public void setDownloadSimpleFiles(boolean downloadSimpleFiles) {
        this.downloadSimpleFiles = downloadSimpleFiles;
    }
    public boolean isUseMemoryProjectNames() {
        return isUseMemoryProjectNames;
    }
    public void setUseMemoryProjectNames(boolean isUseMemoryProjectNames) {
        this.isUseMemoryProjectNames = isUseMemoryProjectNames;
    }
    public boolean isAllowSearchBySegmentID() {
        return allowSearchBySegmentID;
    }
    public void setAllowSearchBySegmentID(boolean allowSearchBySegmentID) {
        this.allowSearchBySegmentID = allowSearchBySegmentID;
    }
    public boolean isXliffDocEnabled() {
        return xliffDocEnabled;
    }
    public void setXliffDocEnabled(boolean xliffDocEnabled) {
        this.xliffDocEnabled = xliffDocEnabled;
    }
    public boolean isUseTerminologyStemming() {
        return useTerminologyStemming;
    }
    public void setUseTerminologyStemming(boolean useTerminologyStemming) {
        this.useTerminologyStemming = useTerminologyStemming;
    }
    public MatchingPenaltiesTO getMatchingPenalties() {
        return matchingPenalties;
    }
    public void setMatchingPenalties(MatchingPenaltiesTO matchingPenalties) {
        this.matchingPenalties = matchingPenalties;
    }
    public JMSEditorOptions getJmsOptions() {
        return jmsOptions;
    }
    public void setJmsOptions(JMSEditorOptions jmsOptions) {
        this.jmsOptions = jmsOptions;
    }
    public CustomerIdToNameMapping getCustomerIdToNameMapping() {
        return customerIdToNameMapping;
    }
    public void setCustomerIdToNameMapping(CustomerIdToNameMapping customerIdToNameMapping) {
        this.customerIdToNameMapping = customerIdToNameMapping;
    }
    public boolean isAllowDuplicateInlines() {
        return allowDuplicateInlines;
    }
    public void setAllowDuplicateInlines(boolean allowDuplicateInlines) {
        this.allowDuplicateInlines = allowDuplicateInlines;
    }
    public boolean isUseTmTagGroups() {
        return useTmTagGroups;
    }
    public void setUseTmTagGroups(boolean useTmTagGroups) {
        this.useTmTagGroups = useTmTagGroups;
    }
    public boolean isUseTermTagGroups() {
        return useTermTagGroups;
    }
    public void setUseTermTagGroups(boolean useTermTagGroups) {
        this.useTermTagGroups = useTermTagGroups;
    }
    public UpdateStateQualifierAutomaticallyEnum getUpdateStateQualifierEnum() {
        return updateStateQualifierEnum;
    }
    public void setUpdateStateQualifierEnum(UpdateStateQualifierAutomaticallyEnum updateStateQualifierEnum) {
        this.updateStateQualifierEnum = updateStateQualifierEnum;
    }
    public DuplicateHandlingSettings getDuplicateHandlingSettings() {
        return duplicateHandlingSettings;
    }
    public void setDuplicateHandlingSettings(DuplicateHandlingSettings duplicateHandlingSettings) {
        this.duplicateHandlingSettings = duplicateHandlingSettings;
    }
    @Override
    public String toString() {
        // Each append(Object) writes String.valueOf of the field, so null references print as
        // null, primitive flags as true or false, and nested objects through their own toString,
        // whose format those classes define.
        StringBuilder builder = new StringBuilder();
        builder.append("GeneralData [userGeneralData=");
        builder.append(userGeneralData);
        builder.append(", userPreferences=");
        builder.append(userPreferences);
        builder.append(", servicesSettings=");
        builder.append(servicesSettings);
        builder.append(", customPreviewDetails=");
        builder.append(customPreviewDetails);
        builder.append(", applicationName=");
        builder.append(applicationName);
        builder.append(", showUserDescription=");
        builder.append(showUserDescription);
        builder.append(", previousStepLocking=");
        builder.append(previousStepLocking);
        builder.append(", matchesSortOrder=");
        builder.append(matchesSortOrder);
        builder.append(", redecorateTerminology=");
        builder.append(redecorateTerminology);
        builder.append(", redecorateTerminologyOnEachUpdate=");
        builder.append(redecorateTerminologyOnEachUpdate);
        builder.append(", hideStartEndTag=");
        builder.append(hideStartEndTag);
        builder.append(", allowShowingSegmentId=");
        builder.append(allowShowingSegmentId);
        builder.append(", googleKey=");
        builder.append(googleKey);
        builder.append(", generationParametersTO=");
        builder.append(generationParametersTO);
        builder.append(", shouldProcessComments=");
        builder.append(shouldProcessComments);
        builder.append(", downloadSimpleFiles=");
        builder.append(downloadSimpleFiles);
        builder.append(", isUseMemoryProjectNames=");
        builder.append(isUseMemoryProjectNames);
        builder.append(", allowSearchBySegmentID=");
        builder.append(allowSearchBySegmentID);
        builder.append(", xliffDocEnabled=");
        builder.append(xliffDocEnabled);
        builder.append(", useTerminologyStemming=");
        builder.append(useTerminologyStemming);
        builder.append(", matchingPenalties=");
        builder.append(matchingPenalties);
        builder.append(", jmsOptions=");
        builder.append(jmsOptions);
        builder.append(", customerIdToNameMapping=");
        builder.append(customerIdToNameMapping);
        builder.append(", allowDuplicateInlines=");
        builder.append(allowDuplicateInlines);
        builder.append(", useTmTagGroups=");
        builder.append(useTmTagGroups);
        builder.append(", useTermTagGroups=");
        builder.append(useTermTagGroups);
        builder.append(", updateStateQualifierEnum=");
        builder.append(updateStateQualifierEnum);
        builder.append("]");
        return builder.toString();
    }
    
}
