package com.calrario.webapps.preparators.editor.configuration;

/**
 * The transfer object for current segments filter to be applied in Editor module.
 *
 */
public class CurrentSegmentFiltersTO {

    /**
     * The possible activity values for an current segments filter.
     */
    public enum CurrentSegmentFiltersActivityEnum {
        /** Filter is active. */
        ACTIVE,

        /** Filter is inactive. */
        INACTIVE;
    }

    // member variables

    /** The flag that describes if filter is active or not. */
    private CurrentSegmentFiltersActivityEnum activity = null;

    /** The details regarding the segments that have been filtered. */
    private String currentFiltersDetails;

    // public methods

    /**
     * Constructor.
     */
    public CurrentSegmentFiltersTO() {
        // A filter made with the no-argument constructor starts active and has null details.
        this.activity = CurrentSegmentFiltersActivityEnum.ACTIVE;
    }

    /**
     * Constructor.
     *
     * @param currentFiltersDetails
     *            the details regarding the segments that have been filtered
     * @param activity
     *            the flag that describes if filter is active or not
     */
    public CurrentSegmentFiltersTO(String currentFiltersDetails, CurrentSegmentFiltersActivityEnum activity) {
        // The activity is stored as given and may be null; isActive then reports false.
        this.activity = activity;
        this.currentFiltersDetails = currentFiltersDetails;
    }

    /**
     * Returns the flag that describes if filter is active or not.
     *
     * @return the flag that describes if filter is active or not
     */
    public CurrentSegmentFiltersActivityEnum getActivity() {
        return activity;
    }

    /**
     * Sets the flag that describes if filter is active or not.
     *
     * @param activity
     *            the flag that describes if filter is active or not
     */
    public void setActivity(CurrentSegmentFiltersActivityEnum activity) {
        this.activity = activity;
    }

    /**
     * Returns the details regarding the segments that have been filtered.
     *
     * @return the details regarding the segments that have been filtered
     */
    public String getCurrentFiltersDetails() {
        return currentFiltersDetails;
    }

    /**
     * Sets the details regarding the segments that have been filtered.
     *
     * @param currentFiltersDetails
     *            the details regarding the segments that have been filtered
     */
    public void setCurrentFiltersDetails(String currentFiltersDetails) {
        this.currentFiltersDetails = currentFiltersDetails;
    }

    /**
     * Returns whether the filter is active.
     *
     * @return true if the filter is active, false otherwise
     */
    public boolean isActive() {
        // Reference comparison is valid for enum constants; only ACTIVE counts, so both INACTIVE
        // and null give false.
        return activity == CurrentSegmentFiltersActivityEnum.ACTIVE;
    }

}
