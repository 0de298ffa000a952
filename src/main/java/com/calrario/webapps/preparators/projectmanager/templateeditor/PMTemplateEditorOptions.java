/*
 * Carries six show flags for the template editor's settings sections. Every getter turns an unset
 * (null) field into true, so sections are shown unless a caller stores an explicit false, and
 * passing null to a setter restores that default. toString builds its text from the raw fields
 * instead, so an unset flag is printed as null while its getter reports true.
 */
package com.calrario.webapps.preparators.projectmanager.templateeditor;

import java.io.Serializable;

public class PMTemplateEditorOptions implements Serializable {

    private Boolean showProjectSettings;

    private Boolean showCustomersSettings;

    private Boolean showTranslationSettings;

    private Boolean showMachineTranslationSettings;

    private Boolean showLinguistsAssignmentsSettings;

    private Boolean showTagsSettings;

    /**
     * For example, after setShowProjectSettings(null) this returns true, and after
     * setShowProjectSettings(false) it returns false. The other five getters behave the same way.
     */
    public Boolean getShowProjectSettings() {
        return (showProjectSettings != null) ? showProjectSettings : true;
    }

    /**
     * Stores the value as given, including null, which the getter then reads as true.
     */
    public void setShowProjectSettings(Boolean showProjectSettings) {
        this.showProjectSettings = showProjectSettings;
    }

    public Boolean getShowCustomersSettings() {
        return (showCustomersSettings != null) ? showCustomersSettings : true;
    }

    public void setShowCustomersSettings(Boolean showCustomersSettings) {
        this.showCustomersSettings = showCustomersSettings;
    }

    public Boolean getShowTranslationSettings() {
        return (showTranslationSettings != null) ? showTranslationSettings : true;
    }

    public void setShowTranslationSettings(Boolean showTranslationSettings) {
        this.showTranslationSettings = showTranslationSettings;
    }

    public Boolean getShowMachineTranslationSettings() {
        return (showMachineTranslationSettings != null) ? showMachineTranslationSettings : true;
    }

    public void setShowMachineTranslationSettings(Boolean showMachineTranslationSettings) {
        this.showMachineTranslationSettings = showMachineTranslationSettings;
    }

    public Boolean getShowLinguistsAssignmentsSettings() {
        return (showLinguistsAssignmentsSettings != null) ? showLinguistsAssignmentsSettings : true;
    }

    public void setShowLinguistsAssignmentsSettings(Boolean showLinguistsAssignmentsSettings) {
        this.showLinguistsAssignmentsSettings = showLinguistsAssignmentsSettings;
    }

    public Boolean getShowTagsSettings() {
        return (showTagsSettings != null) ? showTagsSettings : true;
    }

    public void setShowTagsSettings(Boolean showTagsSettings) {
        this.showTagsSettings = showTagsSettings;
    }

    @Override
    public String toString() {
        // StringBuilder.append with a null Boolean appends the text null, so the raw field state
        // stays visible.
        StringBuilder builder = new StringBuilder();
        builder.append("PMTemplateEditorOptions [");
        builder.append("showProjectSettings=");
        builder.append(showProjectSettings);
        builder.append(", showCustomersSettings=");
        builder.append(showCustomersSettings);
        builder.append(", showTranslationSettings=");
        builder.append(showTranslationSettings);
        builder.append(", showMachineTranslationSettings=");
        builder.append(showMachineTranslationSettings);
        builder.append(", showLinguistsAssignmentsSettings=");
        builder.append(showLinguistsAssignmentsSettings);
        builder.append(", showTagsSettings=");
        builder.append(showTagsSettings);
        // Closes the bracket opened by the class-name prefix, giving output such as
        // PMTemplateEditorOptions [showProjectSettings=null, ..., showTagsSettings=false].
        builder.append("]");
        return builder.toString();
    }

}
