package com.calrario.webappcommon.utilities;

import com.calrario.common.XTMLogger;
import com.calrario.common.exception.ExceptionUtil;
import com.calrario.common.process.ProcessorException;
import com.calrario.common.text.ArrayUtils;
import com.calrario.xtmcommon.registry.BaseXTMRegistryHelpers;
import com.calrario.xtmcommon.registry.helpers.CommonContextHelper;

import java.util.Arrays;
import java.util.List;

public class XTMBrowserDetector {
    private static XTMLogger logger = new XTMLogger(XTMBrowserDetector.class);

    /**
     * Checks whether the browser can be opened in the editor.
     *
     * @param detectBrowser detected browser TO.
     * @return flag can browser be opened in the editor or not.
     */
    public static boolean canBeOpenedInEditor(DetectBrowser detectBrowser) {
        boolean resp = false;
        try {
            // A ProcessorException while reading the configured list is logged and treated as not
            // compatible.
            CommonContextHelper commonContextHelper = BaseXTMRegistryHelpers.getCommonContextHelper();
            String compatibleBrowsers = commonContextHelper.getBrowsersForEditor();
            resp = BrowserCompatibilityEnum.isCompatible(checkBrowserCompatibility(detectBrowser, compatibleBrowsers));
        } catch (ProcessorException e) {
            resp = false;
            logger.error(ExceptionUtil.getStackTrace(e));
        }

        return resp;
    }

    /**
     * Parses a ';'-separated list of entries; the first entry whose id equals the browser's simple
     * id decides the result, and later entries with the same id are never reached. No matching id
     * leaves INCOMPATIBLE.
     */
    private static BrowserCompatibilityEnum checkBrowserCompatibility(DetectBrowser detectBrowser, String compatibleBrowsers) {
        BrowserCompatibilityEnum resp = BrowserCompatibilityEnum.INCOMPATIBLE;
        String browserName = detectBrowser.getSimpleBrowserId();
        String browserVersionStr = String.valueOf(detectBrowser.getSimpleBrowserVersion());
        // The simple version is turned into a string and back into an int so the same value can be
        // compared both numerically and against the string lists below.
        int browserVersion = Integer.parseInt(browserVersionStr);
        String[] browsers = compatibleBrowsers.split(";");

        // Entries have the form "id:start-end[:latest[:blocked,versions]]"
        if (!ArrayUtils.isEmpty(browsers)) {
            for (String browserInfo : browsers) {
                String[] browserInfoParts = browserInfo.split(":");
                if (browserInfoParts[0].equals(browserName)) {
                    // An entry such as "chrome:30-45" admits versions 30 through 45 inclusive; a
                    // version outside that range stops the scan with NOT_SUPPORTED_VERSION rather
                    // than trying later entries.
                    String[] allowVersions = browserInfoParts[1].split("-");
                    int startVersion = Integer.parseInt(allowVersions[0]);
                    int endVersion = Integer.parseInt(allowVersions[1]);
                    if (browserVersion >= startVersion && browserVersion <= endVersion) {
                        if (browserInfoParts.length == 2) {
                            // With only a range given, "latest" is hardcoded: version 9 for "ie",
                            // version 8 for any other id, and only an exact string match counts.
                            String latestVersion = "ie".equals(browserName) ? "9" : "8";
                            resp = latestVersion.equals(browserVersionStr) ? BrowserCompatibilityEnum.COMPATIBLE_LATEST : BrowserCompatibilityEnum.COMPATIBLE;
                            break;

                        } else if (browserInfoParts.length == 3) {
                            // With a third part, every version at or above it counts as latest,
                            // e.g. "chrome:30-45:40" makes 40 to 45 COMPATIBLE_LATEST and 30 to 39
                            // COMPATIBLE.
                            int latestVersion = Integer.parseInt(browserInfoParts[2]);
                            resp = browserVersion >= latestVersion ? BrowserCompatibilityEnum.COMPATIBLE_LATEST : BrowserCompatibilityEnum.COMPATIBLE;
                            break;

                        } else if (browserInfoParts.length == 4) {
                            // With a fourth part, a comma-separated list of exact versions is
                            // blocked; e.g. "ff:20-30:28:22,23" leaves version 22 INCOMPATIBLE
                            // even though it is in range.
                            int latestVersion = Integer.parseInt(browserInfoParts[2]);
                            List<String> blockedBrowsers = Arrays.asList(browserInfoParts[3].split(","));
                            if (!blockedBrowsers.contains(browserVersionStr)) {
                                resp = browserVersion >= latestVersion ? BrowserCompatibilityEnum.COMPATIBLE_LATEST : BrowserCompatibilityEnum.COMPATIBLE;
                            }
                        }
                        // Reached for in-range entries with four parts or with more than four;
                        // more than four parts leave the result INCOMPATIBLE.
                        break;

                    } else {
                        resp = BrowserCompatibilityEnum.NOT_SUPPORTED_VERSION;
                        break;
                    }
                }
            }
        }

        logger.info(resp + "---" + compatibleBrowsers + "---" + browserName + ";" + browserVersionStr + "----" + detectBrowser.getUseragent());

        return resp;
    }

    /**
     * Checks whether the browser can be opened in the project manager.
     *
     * @param detectBrowser detected browser TO.
     * @return compatibility of the browser with the project manager.
     */
    public static BrowserCompatibilityEnum canBeOpenedInProjectManager(DetectBrowser detectBrowser) {
        BrowserCompatibilityEnum resp = canBeOpenInXTMApplications(detectBrowser);
        return resp;
    }

    /**
     * Checks whether the browser can be opened in the TM manager.
     *
     * @param detectBrowser detected browser TO.
     * @return flag can browser be opened in the TM manager or not.
     */
    public static boolean canBeOpenedInTMManager(DetectBrowser detectBrowser) {
        boolean resp = BrowserCompatibilityEnum.isCompatible(canBeOpenInXTMApplications(detectBrowser));
        return resp;
    }

    /**
     * Checks whether the browser can be opened in the Term manager.
     *
     * @param detectBrowser detected browser TO.
     * @return flag can browser be opened in the Term manager or not.
     */
    public static boolean canBeOpenedInTermManager(DetectBrowser detectBrowser) {
        boolean resp = BrowserCompatibilityEnum.isCompatible(canBeOpenInXTMApplications(detectBrowser));
        return resp;
    }

    /**
     * Uses the project manager's browser list; the TM and Term manager checks reuse it, so
     * changing that list affects all three.
     */
    public static BrowserCompatibilityEnum canBeOpenInXTMApplications(DetectBrowser detectBrowser) {
        BrowserCompatibilityEnum resp = BrowserCompatibilityEnum.INCOMPATIBLE;
        try {
            CommonContextHelper commonContextHelper = BaseXTMRegistryHelpers.getCommonContextHelper();
            String compatibleBrowsers = commonContextHelper.getBrowsersForPm();
            resp = checkBrowserCompatibility(detectBrowser, compatibleBrowsers);
        } catch (ProcessorException e) {
            resp = BrowserCompatibilityEnum.INCOMPATIBLE;
            logger.error(ExceptionUtil.getStackTrace(e));
        }

        return resp;
    }
}
