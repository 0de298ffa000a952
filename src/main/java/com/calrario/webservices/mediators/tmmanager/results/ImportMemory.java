/*
 * Holds the outcome of a memory import: a success flag, a comment, the file name and URL, and the
 * languages reported back. Callers set the fields, then call processStatus to turn the success
 * flag and the language list into one of the status constants. Until then the status reads
 * NOT_PARSED.
 */
package com.calrario.webservices.mediators.tmmanager.results;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ImportMemory {
    public static final String TRUE = "true";

    public static final String STATUS_NOT_PARSED = "NOT_PARSED";

    public static final String STATUS_SUCCESS = "SUCCESS";

    public static final String STATUS_UNRECOGNIZED_LANGS = "UNRECOGNIZED_LANGS";

    public static final String STATUS_WEBSERVICE_ERROR = "WEBSERVICE_ERROR";

    private String fileURL = null;

    private String fileName = null;

    private boolean success = false;

    private String comment = null;

    private List<String> langs = new ArrayList<String>();

    private String status = STATUS_NOT_PARSED;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String[] getLangs() {
        return langs.toArray(new String[langs.size()]);
    }

    public void setLangs(String[] langs) {
        // Copies into a new ArrayList because the list from Arrays.asList has a fixed size, and
        // addLang would throw on it.
        this.langs = new ArrayList<String>(Arrays.asList(langs));
    }

    public void addLang(String lang) {
        langs.add(lang);
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean response) {
        this.success = response;
    }

    /**
     * Only the exact string "true" counts as success; "TRUE", any other text or null sets success
     * to false.
     */
    public void setResponse(String response) {
        if (TRUE.equals(response))
            setSuccess(true);
        else
            setSuccess(false);
    }

    public String getFileURL() {
        return fileURL;
    }

    public void setFileURL(String fileURL) {
        this.fileURL = fileURL;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Success wins regardless of languages. A failure with at least one language gives
     * UNRECOGNIZED_LANGS, and a failure with none gives WEBSERVICE_ERROR.
     */
    public void processStatus() {
        if (success) {
            status = STATUS_SUCCESS;
        } else {
            if (langs.size() > 0) {
                status = STATUS_UNRECOGNIZED_LANGS;
            } else {
                status = STATUS_WEBSERVICE_ERROR;
            }
        }
    }
}
