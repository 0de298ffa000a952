/*
 * Reads the User-Agent header, lower-cases it and hands it to BrowserDetector. The resulting
 * DetectedBrowserTO is kept and backs every getter and browser test. The no-argument constructor
 * defers detection until setRequest or findBrowser is called.
 */
package com.calrario.webappcommon.utilities;

import com.calrario.common.XTMLogger;
import com.calrario.webappcommon.utilities.browsers.BrowserDetector;
import com.calrario.webappcommon.utilities.browsers.DetectedBrowserTO;

import java.io.Serializable;

import javax.servlet.http.HttpServletRequest;

/**
 * Detects requesting Browser details
 * 
 */
public class DetectBrowser implements Serializable {

    /** logger. */
    private static XTMLogger logger = new XTMLogger(DetectBrowser.class);

    private static final long serialVersionUID = -5279794622723704361L;

    /**
     * Holds the raw header as received, while getUseragent reads the value stored in the detection
     * result.
     */
    private String useragent = null;

    private DetectedBrowserTO detectedBrowserTO;

    public DetectBrowser(HttpServletRequest request) {
        setRequest(request);
    }

    /**
     * Leaves detectedBrowserTO null: the is* methods then return false, but the other getters
     * throw NullPointerException until detection runs.
     */
    public DetectBrowser() {
        // nothing to Do here ////
    }

    /**
     * @param req .
     */
    public void setRequest(HttpServletRequest req) {
        useragent = req.getHeader("User-Agent");
        findBrowser(useragent);
    }

    /**
     * find out what type of Browser that is used
     * 
     * @param useragent .
     * 
     */
    public void findBrowser(String useragent) {
        // prevent null pointer exception if user does not have user agent in
        // http request
        this.useragent = useragent;
        if (useragent != null) {
            // Detection always works on the lower-cased agent string.
            String useragentLowercased = useragent.toLowerCase();
            BrowserDetector browserDetector = new BrowserDetector(useragentLowercased);
            detectedBrowserTO = browserDetector.detect();
        } else {
            // A missing header is detected as an empty string, so a detection result is produced
            // in both branches.
            detectedBrowserTO = new BrowserDetector("").detect();
        }
    }

    public String getBrowserName() {
        return detectedBrowserTO.getBrowserName();
    }

    public String getUseragent() {
        return detectedBrowserTO.getUseragent();
    }

    public String getBrowserDependedSeparator() {
        String separator = detectedBrowserTO.getBrowserDependedSeparator();
        return separator;
    }

    /**
     * @return simple browser id of the detected browser. If it is unknown, returns string "unknown browser".
     */
    public String getSimpleBrowserId() {
        String result = detectedBrowserTO.getSimpleBrowserId();

        // Replaces a null id, so callers never receive null here.
        if (result == null) {
            result = "unknown browser";
        }

        return result;
    }

    /**
     * The simple id is combined with the version. For example, id "chrome" becomes "chromeOther"
     * for version 0 and "chrome120" for version 120, and an undetected browser yields "unknown
     * browserOther".
     */
    public String getExactBrowserId() {
        String result = getSimpleBrowserId();
        if (detectedBrowserTO.getSimpleBrowserVersion() == 0) {
            result += "Other";
        } else {
            result += detectedBrowserTO.getSimpleBrowserVersion();
        }

        return result;
    }

    public int getSimpleBrowserVersion() {
        return detectedBrowserTO.getSimpleBrowserVersion();
    }

    /**
     * Checks for null so these tests are safe to call before detection and then return false.
     */
    public boolean isIe() {
        return detectedBrowserTO != null && detectedBrowserTO.isIe();
    }

    public boolean isFf() {
        return detectedBrowserTO != null && detectedBrowserTO.isFf();
    }

    public boolean isOpera() {
        return detectedBrowserTO != null && detectedBrowserTO.isOpera();
    }

    public boolean isChrome() {
        return detectedBrowserTO != null && detectedBrowserTO.isChrome();
    }

    public boolean isMacintosh() {
        return detectedBrowserTO != null && detectedBrowserTO.isMac();
    }

    public boolean isSafari() {
        return detectedBrowserTO != null && detectedBrowserTO.isSafari();
    }

    public boolean isAndroidBrowser() {
        return detectedBrowserTO != null && detectedBrowserTO.isAndroid();
    }

    public DetectedBrowserTO getDetectedBrowserTO() {
        return detectedBrowserTO;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("DetectBrowser [detectedBrowserTO=");
        builder.append(detectedBrowserTO);
        builder.append("]");
        return builder.toString();
    }

}
