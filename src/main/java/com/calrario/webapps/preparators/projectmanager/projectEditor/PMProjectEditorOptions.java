/*
 * Carries the project editor's default tab and six show flags. Each flag getter substitutes true
 * for an unset (null) field, so a caller that never sets a flag sees it as shown. The default tab
 * has no such fallback and stays null until set. toString prints the raw fields, so an unset flag
 * appears as null there even though its getter reports true.
 */
package com.calrario.webapps.preparators.projectmanager.projectEditor;

import java.io.Serializable;

public class PMProjectEditorOptions implements Serializable {

    private PMProjectEditorTabEnum defaultTab;

    private Boolean showGenerals;

    private Boolean showMetrics;

    private Boolean showStatistics;

    private Boolean showWorkflow;

    private Boolean showFiles;

    private Boolean showEstimates;

    public PMProjectEditorTabEnum getDefaultTab() {
        return defaultTab;
    }

    public void setDefaultTab(PMProjectEditorTabEnum defaultTab) {
        this.defaultTab = defaultTab;
    }

    /**
     * Returns true when the field is null, so only an explicit false hides this section. The other
     * five flag getters follow the same rule.
     */
    public Boolean getShowGenerals() {
        return (showGenerals != null) ? showGenerals : true;
    }

    public void setShowGenerals(Boolean showGenerals) {
        this.showGenerals = showGenerals;
    }

    public Boolean getShowMetrics() {
        return (showMetrics != null) ? showMetrics : true;
    }

    public void setShowMetrics(Boolean showMetrics) {
        this.showMetrics = showMetrics;
    }

    public Boolean getShowStatistics() {
        return (showStatistics != null) ? showStatistics : true;
    }

    public void setShowStatistics(Boolean showStatistics) {
        this.showStatistics = showStatistics;
    }

    public Boolean getShowWorkflow() {
        return (showWorkflow != null) ? showWorkflow : true;
    }

    public void setShowWorkflow(Boolean showWorkflow) {
        this.showWorkflow = showWorkflow;
    }

    public Boolean getShowFiles() {
        return (showFiles != null) ? showFiles : true;
    }

    public void setShowFiles(Boolean showFiles) {
        this.showFiles = showFiles;
    }

    public Boolean getShowEstimates() {
        return (showEstimates != null) ? showEstimates : true;
    }

    public void setShowEstimates(Boolean showEstimates) {
        this.showEstimates = showEstimates;
    }

    /**
     * Reads the fields directly rather than through the getters, so unset flags print as null.
     */
    @Override
    public String toString() {
        return ("PMProjectEditorOptions [defaultTab=" + defaultTab + ", showEstimates=" + showEstimates
                + ", showFiles=" + showFiles + ", showGenerals=" + showGenerals + ", showMetrics=" + showMetrics
                + ", showStatistics=" + showStatistics + ", showWorkflow=" + showWorkflow + "]");
    }

}
