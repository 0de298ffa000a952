package com.calrario.webapps.preparators.editor.configuration;

/**
 * 
 * This class represents a project. It is designed to be part of a configuration
 */
public class ConfigurationProject {

    /**
     * Name and language code stay null until set, so readers must allow for a null value.
     */
    private String projectName = null;

    private String fileName;

    private String projectLanguageCode = null;

    /**
     * The value -1 marks a unit number that was never set; any real unit number is expected to be
     * zero or more.
     */
    private int unitNumber = -1;

    /**
     * Defaults to the empty string rather than null, so an unset filter is still safe to write out
     * as text.
     */
    @Deprecated
    private String segmentFilter = "";

    // ----------------------------------------------------------
    /**
     * This constructor builds a project to be save in configuration file
     * 
     * @param projectName
     * @param fileName
     * @param projectLanguageCode
     * @param unitNumber
     * @param segmentFilter
     */
    public ConfigurationProject(String projectName, String fileName,
            String projectLanguageCode, int unitNumber, String segmentFilter) {
        // Every argument is stored as given, with no checks, so null or negative values pass
        // through into the saved configuration.
        this.projectName = projectName;
        this.fileName = fileName;
        this.projectLanguageCode = projectLanguageCode;
        this.unitNumber = unitNumber;
        this.segmentFilter = segmentFilter;
    }

    /**
     * Leaves every field at its default so a reader can fill the project in through the setters
     * one at a time.
     */
    public ConfigurationProject() {
    }

    /**
     * 
     * @return The project language code value selected by user
     * {@link ConfigurationProject#projectLanguageCode}.
     */
    public String getProjectLanguageCode() {
        return projectLanguageCode;
    }

    /**
     * 
     * @param projectLanguageCode
     *            The project language code value set by user
     *            {@link ConfigurationProject#projectLanguageCode}.
     */
    public void setProjectLanguageCode(String projectLanguageCode) {
        this.projectLanguageCode = projectLanguageCode;
    }

    /**
     * 
     * @return The project name set by user
     *         {@link ConfigurationProject#projectName}.
     */
    public String getProjectName() {
        return projectName;
    }

    /**
     * 
     * @param projectName
     *            The project name to register {@link ConfigurationProject#projectName}.
     */
    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    /**
     * 
     * @return The unit number set by user
     *         {@link ConfigurationProject#unitNumber}.
     */
    public int getUnitNumber() {
        return unitNumber;
    }

    /**
     * 
     * @param unitNumber
     *            The unit number to save
     *            {@link ConfigurationProject#unitNumber}.
     */
    public void setUnitNumber(int unitNumber) {
        // Any int is accepted here, including -1, which is read back as unset.
        this.unitNumber = unitNumber;
    }

    /**
     * 
     * @return The file name set by user
     *         {@link ConfigurationProject#fileName}.
     */
    public String getFileName() {
        return fileName;
    }

    /**
     * 
     * @param fileName
     *            The file name to save {@link ConfigurationProject#fileName}.
     */
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * 
     * @return The value set by user
     *         {@link ConfigurationProject#segmentFilter}.
     */
    @Deprecated
    public String getSegmentFilter() {
        // Kept so older configuration files that still hold this value can be read and written
        // without loss.
        return segmentFilter;
    }

    /**
     * 
     * @param segmentFilter
     *            The name value to save
     *            {@link ConfigurationProject#segmentFilter}.
     */
    @Deprecated
    public void setSegmentFilter(String segmentFilter) {
        this.segmentFilter = segmentFilter;
    }

}
