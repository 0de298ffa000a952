/*
 * Carries five show flags for the translation properties view, each stored as given and read
 * through a getter that supplies a default when the field is null. Four boxes default to true, but
 * the close button defaults to false, so it appears only when explicitly enabled. toString reports
 * the raw fields, so unset flags print as null.
 */
package com.calrario.webapps.preparators.projectmanager.translationprops;

import java.io.Serializable;

public class PMTranslationPropsOptions implements Serializable {

    private Boolean showTranslationBox;

    private Boolean showApplicationOptionsBox;

    private Boolean showSegmentStatusBox;

    private Boolean showMachineTranslationBox;

    private Boolean showCloseButton;

    /**
     * Null falls back to true here and in the next three getters, so only an explicit false hides
     * the box.
     */
    public Boolean getShowTranslationBox() {
        return (showTranslationBox != null) ? showTranslationBox : true;
    }

    public void setShowTranslationBox(Boolean showTranslationBox) {
        this.showTranslationBox = showTranslationBox;
    }

    public Boolean getShowApplicationOptionsBox() {
        return (showApplicationOptionsBox != null) ? showApplicationOptionsBox : true;
    }

    public void setShowApplicationOptionsBox(Boolean showApplicationOptionsBox) {
        this.showApplicationOptionsBox = showApplicationOptionsBox;
    }

    public Boolean getShowSegmentStatusBox() {
        return (showSegmentStatusBox != null) ? showSegmentStatusBox : true;
    }

    public void setShowSegmentStatusBox(Boolean showSegmentStatusBox) {
        this.showSegmentStatusBox = showSegmentStatusBox;
    }

    public Boolean getShowMachineTranslationBox() {
        return (showMachineTranslationBox != null) ? showMachineTranslationBox : true;
    }

    public void setShowMachineTranslationBox(Boolean showMachineTranslationBox) {
        this.showMachineTranslationBox = showMachineTranslationBox;
    }

    /**
     * The null test is inverted compared with the other getters and the fallback is false, so null
     * and false both hide the button.
     */
    public Boolean getShowCloseButton() {
        return (showCloseButton == null) ? false : showCloseButton;
    }

    public void setShowCloseButton(Boolean showCloseButton) {
        this.showCloseButton = showCloseButton;
    }

    @Override
    public String toString() {
        return ("PMTranslationPropsOptions [showTranslationBox=" + showTranslationBox + ", showApplicationOptionsBox="
                + showApplicationOptionsBox + ", showSegmentStatusBox=" + showSegmentStatusBox
                + ", showMachineTranslationBox=" + showMachineTranslationBox + ", showCloseButton=" + showCloseButton
                + "]");
    }

}
