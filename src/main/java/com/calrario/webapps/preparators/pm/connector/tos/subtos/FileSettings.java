/*
 * Holds three Long values named as a per-file size limit, a total size limit and a file count
 * limit. Nothing here checks them, so any may be null, negative or inconsistent with the others.
 */
package com.calrario.webapps.preparators.pm.connector.tos.subtos;

public class FileSettings {

    private Long maxFileSize;

    private Long maxFilesSize;

    private Long maxFilesNumber;

    /**
     * Leaves all three fields null until a setter is called.
     */
    public FileSettings() {
    }

    public FileSettings(Long maxFileSize, Long maxFilesSize, Long maxFilesNumber) {
        this.maxFileSize = maxFileSize;
        this.maxFilesSize = maxFilesSize;
        this.maxFilesNumber = maxFilesNumber;
    }

    public Long getMaxFileSize() {
        return maxFileSize;
    }

    public void setMaxFileSize(Long maxFileSize) {
        this.maxFileSize = maxFileSize;
    }

    public Long getMaxFilesSize() {
        return maxFilesSize;
    }

    public void setMaxFilesSize(Long maxFilesSize) {
        this.maxFilesSize = maxFilesSize;
    }

    public Long getMaxFilesNumber() {
        return maxFilesNumber;
    }

    public void setMaxFilesNumber(Long maxFilesNumber) {
        this.maxFilesNumber = maxFilesNumber;
    }

}
