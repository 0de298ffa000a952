/*
 * Static helpers that prepare the login page for a servlet request. They read public registry
 * settings to set page URL attributes and decide whether the requesting browser must be checked.
 * They turn a BrowserCompatibilityEnum result into a localized message, as request attributes, a
 * plain string or an HTML fragment. They also pack the request's parameters into HTML-escaped JSON
 * for a later redirect. The methods share no state besides the logger, and checkBrowser's result
 * is the input the message methods take.
 */
package com.calrario.webappcommon.login;

import com.google.common.collect.ImmutableMap;
import com.calrario.common.XTMLogger;
import com.calrario.common.cfg.NotFoundException;
import com.calrario.common.exception.ExceptionUtil;
import com.calrario.common.process.ProcessorException;
import com.calrario.common.text.ArrayUtils;
import com.calrario.common.text.JsonUtils;
import com.calrario.common.text.TextUtils;
import com.calrario.l10n.Messages;
import com.calrario.webappcommon.utilities.BrowserCompatibilityEnum;
import com.calrario.webappcommon.utilities.DetectBrowser;
import com.calrario.webappcommon.utilities.XTMBrowserDetector;
import com.calrario.xtmcommon.registry.PublicContextHelpers;
import com.calrario.xtmcommon.registry.helpers.pub.SaaSPublicContextHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringEscapeUtils;

public class LoginPageUtils {

    private static XTMLogger logger = new XTMLogger(LoginPageUtils.class);

    public static final String REDIRECT_ACTION = "redirectAction";

    public static final String REDIRECT_PARAMS = "redirectParams";

    /**
     * Sets registerPage, xtmCloudPage and loginNewsPage on the request. A failed registry lookup
     * is logged and not rethrown, so attributes set before the failure stay and the later ones are
     * missing.
     */
    public static void preparePagesUrls(HttpServletRequest request) {
        try {
            SaaSPublicContextHelper saaSPublicContextHelper =
                PublicContextHelpers.getSaaSPublicContextHelper();
            String webPageFullAccountPage =
                saaSPublicContextHelper.getWebPageURL()
                    + saaSPublicContextHelper.getWebPageFullAccountPage();
            request.setAttribute("registerPage", webPageFullAccountPage);
            String xtmCloudPage =
                saaSPublicContextHelper.getWebPageURL()
                    + saaSPublicContextHelper.getXTMCloudPage();
            request.setAttribute("xtmCloudPage", xtmCloudPage);
            String loginNewsPageUrl = saaSPublicContextHelper.getLoginNewsPageURL();
            request.setAttribute("loginNewsPage", loginNewsPageUrl);
        } catch (NotFoundException e) {
            logger.error(ExceptionUtil.getStackTrace(e));
        } catch (ProcessorException e) {
            logger.error(ExceptionUtil.getStackTrace(e));
        }
    }

    public static BrowserCompatibilityEnum checkBrowser(DetectBrowser detectBrowser) {
        // Result when blocking is off: the browser is not inspected at all.
        BrowserCompatibilityEnum compatibleBrowser = BrowserCompatibilityEnum.COMPATIBLE_LATEST;

        boolean blockBrowsers = true;
        try {
            blockBrowsers =
                PublicContextHelpers.getEditorPublicContextHelper().blockIncompatibleBrowsers();
        } catch (ProcessorException e) {
            logger.error("could not process the registry: " + e.getMessage(), e);
            // A registry failure falls back to blocking, so the browser is still checked.
            blockBrowsers = true;
        }

        if (blockBrowsers) {
            compatibleBrowser = XTMBrowserDetector.canBeOpenedInProjectManager(detectBrowser);
        }

        return compatibleBrowser;
    }

    /**
     * Sets one request attribute for INCOMPATIBLE, NOT_SUPPORTED_VERSION or COMPATIBLE; any other
     * value, such as COMPATIBLE_LATEST, reaches default and sets nothing.
     */
    public static void prepareBrowserCompatibilityMessage(BrowserCompatibilityEnum browserCompatibility,
            DetectBrowser detectBrowser, HttpServletRequest request, Messages xtmIntlLocale) {
        String message = null;
        // Passed to the localized texts so they can insert the browser name under the key browser.
        final Map<String, String> replacements =
            ImmutableMap.of("browser", detectBrowser.getBrowserName());

        switch (browserCompatibility) {
        case INCOMPATIBLE:
            logger.warn("User tries to log in with incompatible browser: "
                + detectBrowser.getBrowserName());
            message = xtmIntlLocale.get("LOGIN", "INCOMPATIBLE_BROWSER", replacements);
            request.setAttribute("incompatibleBrowser", message);
            break;
        case NOT_SUPPORTED_VERSION:
            message = xtmIntlLocale.get("LOGIN", "NOT_SUPPORTED_BROWSER_VERSION", replacements);
            request.setAttribute("incompatibleBrowser", message);
            break;
        case COMPATIBLE:
            int browserVersion = detectBrowser.getSimpleBrowserVersion();
            // Version 3 under isFf and version 7 under isIe each get their own message under their
            // own attribute; every other compatible browser gets the generic not-latest notice.
            if (detectBrowser.isFf() && browserVersion == 3) {
                message = xtmIntlLocale.get("LOGIN", "FF3_MESSAGE");
                request.setAttribute("ff3Message", message);
            } else if (detectBrowser.isIe() && browserVersion == 7) {
                message = xtmIntlLocale.get("LOGIN", "IE7_MESSAGE");
                request.setAttribute("ie7Message", message);
            } else {
                message = xtmIntlLocale.get("LOGIN", "NOT_LATEST_BROWSER", replacements);
                request.setAttribute("notLatestBrowser", message);
            }
            break;
        default:
        }
    }

    public static String getIncompatibleBrowserMessage(BrowserCompatibilityEnum compatibleBrowser,
            DetectBrowser detectBrowser, Messages xtmIntlLocale) {
        String incompatibleBrowserMessage;
        final Map<String, String> replacements =
            ImmutableMap.of("browser", detectBrowser.getBrowserName());
        // Any value other than INCOMPATIBLE, compatible ones included, selects the
        // NOT_SUPPORTED_BROWSER_VERSION text.
        final String messageKey =
            BrowserCompatibilityEnum.INCOMPATIBLE.equals(compatibleBrowser) ? "INCOMPATIBLE_BROWSER"
                : "NOT_SUPPORTED_BROWSER_VERSION";
        incompatibleBrowserMessage = xtmIntlLocale.get("LOGIN", messageKey, replacements);

        return incompatibleBrowserMessage;
    }

    /**
     * Builds the same compatible-browser notices as prepareBrowserCompatibilityMessage, but as a
     * div fragment: the two special versions use the additional-message-red class and the rest use
     * additional-message. Any result other than COMPATIBLE gives the empty string.
     */
    public static String prepareBrowserCompatibilityMessageForPM(
            BrowserCompatibilityEnum browserCompatibility, DetectBrowser detectBrowser,
            Messages xtmIntlLocale) {
        String message = "";
        Map<String, String> replacements =
            ImmutableMap.of("browser", detectBrowser.getBrowserName());

        if (BrowserCompatibilityEnum.COMPATIBLE.equals(browserCompatibility)) {

            int browserVersion = detectBrowser.getSimpleBrowserVersion();
            if (detectBrowser.isFf() && browserVersion == 3) {
                message =
                    "<div class=\"additional-message-red\">"
                        + xtmIntlLocale.get("LOGIN", "FF3_MESSAGE") + "</div>";
            } else if (detectBrowser.isIe() && browserVersion == 7) {
                message =
                    "<div class=\"additional-message-red\">"
                        + xtmIntlLocale.get("LOGIN", "IE7_MESSAGE") + "</div>";
            } else {
                message =
                    "<div class=\"additional-message\">"
                        + xtmIntlLocale.get("LOGIN", "NOT_LATEST_BROWSER", replacements)
                        + "</div>";
            }
        }

        return message;
    }

    /**
     * Returns JSON of the request parameters, each cut to its first value and HTML-escaped,
     * leaving out type, request_id and empty values. For example, type=x&q=a<b yields JSON holding
     * only q mapped to a&lt;b.
     */
    public static String prepareRedirectParams(HttpServletRequest request) {
        String redirectParams = null;
        String[] excludedParamsArr = {"type", "request_id"};
        List<String> excludedParams =
            ArrayUtils.stringListFromStringTable(excludedParamsArr, true);
        Map<String, String[]> paramsMap = request.getParameterMap();
        // copy map and encode
        Map<String, String> paramsMapCopy = new HashMap<String, String>();
        for (String key : paramsMap.keySet()) {
            if (!excludedParams.contains(key)) {
                // A null value array is read as a null value, which the emptiness check below then
                // skips.
                String value = paramsMap.get(key) == null ? null : paramsMap.get(key)[0];
                if (!TextUtils.isEmpty(value)) {
                    paramsMapCopy.put(key, StringEscapeUtils.escapeHtml(value));
                }
            }
        }

        // The check is on the original map: a request with no parameters gives null, while one
        // whose parameters were all excluded or empty still gives the JSON of an empty map.
        if (!ArrayUtils.isEmpty(paramsMap)) {
            redirectParams = JsonUtils.json(paramsMapCopy);
        }

        return redirectParams;
    }

}
