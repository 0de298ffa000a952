/*
 * Runs as a background thread that sweeps the static session map in BrowserAvailabilityManager
 * once a minute and ends stale sessions. A session ends when its browser ping, user access or
 * internal-app pings have lapsed, or when a recall application reports it expired. Ending a
 * session means invalidating the HttpSession through the subclass, removing it from the manager
 * and from the map, and calling each recall application's finished link. Subclasses supply
 * invalidate and may override both timeouts.
 */
package com.calrario.webappcommon.utilities;

import com.calrario.common.XTMLogger;
import com.calrario.common.exception.ExceptionUtil;
import com.calrario.common.process.ProcessorException;
import com.calrario.common.text.TextUtils;
import com.calrario.common.xml.simplexml.SimpleXmlItem;
import com.calrario.common.xml.simplexml.SimpleXmlParser;
import com.calrario.webapps.preparators.editor.RecallApplicationDTO;

import java.io.InputStream;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpSession;
import javax.xml.stream.XMLStreamException;

import net.sf.json.JSONObject;

import org.apache.activemq.util.ByteArrayInputStream;

/**
 * Being a Thread, the sweep starts with start(), and run keeps looping until the error limit is
 * reached.
 */
public abstract class BrowsersAvailabilityChecker extends Thread {

    // default logger class
    private static XTMLogger logger = new XTMLogger(BrowsersAvailabilityChecker.class);

    /** Time in milliseconds the checker sleeps between two checks */
    private static final int CHECKER_SLEEP_TIME = 60000;

    /** 3 minutes by default */
    private static final long DEFAULT_PING_TIMEOUT = 180000;

    @Override
    public void run() {

        // Counts consecutive failed passes. It is reset only after a pass and its following sleep
        // both complete.
        int numberOfErrors = 0;

        do {
            try {
                // One timestamp per pass is used for every entry, so all expiry checks compare
                // against the start of the pass.
                long currentTime = new Date().getTime();
                // An explicit iterator is used so that expired entries can be dropped with
                // iterator.remove while the map is being walked.
                Iterator<Map.Entry<String, SessionDescription>> iterator = BrowserAvailabilityManager.BROWSERS_AVAILABILITIES.entrySet()
                        .iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, SessionDescription> entry = iterator.next();
                    SessionDescription sessionDescription = entry.getValue();
                    HttpSession httpSession = sessionDescription.getSession();
                    // session timeout is set in seconds, convert it to milliseconds
                    long timeout = getSessionTimeout(httpSession) * 1000;
                    // The session is kept only if user access has been recorded, any enabled
                    // browser ping is newer than the ping timeout, and either user access or the
                    // internal-app ping is newer than the session timeout. For example, with
                    // maxInactiveInterval 1800, timeout is 1,800,000 ms, so a user idle for 40
                    // minutes survives only while an internal-app ping arrived within the last 30
                    // minutes.
                    if ((sessionDescription.isHasBrowserPing()
                            && (sessionDescription.getLastBrowserPingTime() + getPingTimeout()) < currentTime)
                            || sessionDescription.getLastUserAccessTime() == null
                            || ((!sessionDescription.isHasUserAccess() || (sessionDescription.getLastUserAccessTime()
                                    + timeout) < currentTime)
                                    && (sessionDescription.getLastInternalAppPingTime() == null || (sessionDescription
                                            .getLastInternalAppPingTime()
                                            + timeout) < currentTime))) {
                        // The session id is read after invalidate, so invalidate must leave getId
                        // usable.
                        invalidate(sessionDescription.getSession());
                        BrowserAvailabilityManager.getInstance().removeSession(sessionDescription.getSession().getId());
                        internalAppSessionFinished(sessionDescription.getRecallApplication());
                        internalAppSessionFinished(sessionDescription.getLicenseRecallApplication());
                        iterator.remove();
                    } else {
                        // Both updates run before the check, so the license application is still
                        // contacted when the recall application has already reported expiry.
                        boolean recallAppResult = internalAppSessionUpdate(sessionDescription);
                        boolean licenceAppResult = internalAppLicenseUpdate(sessionDescription);
                        if (!recallAppResult || !licenceAppResult) {
                            invalidate(sessionDescription.getSession());
                            BrowserAvailabilityManager.getInstance().removeSession(
                                    sessionDescription.getSession().getId());
                            internalAppSessionFinished(sessionDescription.getRecallApplication());
                            internalAppSessionFinished(sessionDescription.getLicenseRecallApplication());
                            iterator.remove();
                        }
                    }
                }
                // The sleep is inside the try, so an interrupt here is counted as a failed pass.
                Thread.sleep(CHECKER_SLEEP_TIME);
                numberOfErrors = 0;
            } catch (Exception e) {
                logger.error(ExceptionUtil.getStackTrace(e));
                numberOfErrors++;
                try {
                    Thread.sleep(CHECKER_SLEEP_TIME);
                } catch (InterruptedException ie) {
                    logger.error(ExceptionUtil.getStackTrace(ie));
                }
            }
        } while (numberOfErrors <= 100);

        // Reached when numberOfErrors becomes 101, which means 101 consecutive passes threw.
        logger.error("Stopping Thread as 100 Errors occured in a row");
    }

    /**
     * Returns number of seconds for which session can be inactive. While session is kept alive during whole server
     * run-time, represents time since last browser activity.
     * 
     * @param session
     * @return number of seconds
     */
    protected long getSessionTimeout(HttpSession session) {
        // The value is in seconds as the servlet container reports it, and run converts it to
        // milliseconds.
        long timeout = session.getMaxInactiveInterval();
        return timeout;
    }

    /**
     * 180,000 ms is three minutes. Subclasses may override this to change how long a browser may
     * go without pinging.
     */
    protected long getPingTimeout() {
        return DEFAULT_PING_TIMEOUT;
    }

    /**
     * Subclasses decide how the container session is ended. The checker calls this before removing
     * the entry.
     */
    protected abstract void invalidate(HttpSession session);

    private void internalAppSessionFinished(RecallApplicationDTO recallApplication) {
        if (recallApplication != null && !TextUtils.isEmpty(recallApplication.getSessionFinishedLink())) {
            // The response is discarded. A null application or an empty link skips the call.
            RemoteConnectionUtils.obtainSite(recallApplication.getSessionFinishedLink(), null,
                    recallApplication.getSessionId(), 0);
        }
    }

    private boolean internalAppSessionUpdate(SessionDescription sessionDescription) {
        boolean result = true;
        String response;
        if (sessionDescription.getRecallApplication() != null
                && !TextUtils.isEmpty(sessionDescription.getRecallApplication().getSessionActiveLink())) {
            long currentTime = new Date().getTime();
            // With a null recall time, the link is called on every pass. With 300,000 ms, it is
            // called only once the last call is more than five minutes old.
            if (sessionDescription.getRecallApplication().getSessionRecallTime() == null
                    || (sessionDescription.getLastRecallTime() + sessionDescription.getRecallApplication()
                            .getSessionRecallTime()) < currentTime) {
                response = RemoteConnectionUtils.obtainSite(sessionDescription.getRecallApplication()
                        .getSessionActiveLink(), null, sessionDescription.getRecallApplication().getSessionId(), 0);
                result = parseRecallResponse(sessionDescription, response);
                // The timestamp moves only when the link was actually called.
                sessionDescription.setLastRecallTime(new Date().getTime());
            }
        }
        // Stays true when no call was made, so only a parsed SESSION_EXPIRED ends the session.
        return result;
    }

    private boolean internalAppLicenseUpdate(SessionDescription sessionDescription) {
        boolean result = true;
        String response;
        if (sessionDescription.getLicenseRecallApplication() != null
                && !TextUtils.isEmpty(sessionDescription.getLicenseRecallApplication().getSessionActiveLink())) {
            long currentTime = new Date().getTime();
            if (sessionDescription.getLicenseRecallApplication().getSessionRecallTime() == null
                    || (sessionDescription.getLastLicenseRecallTime() + sessionDescription
                            .getLicenseRecallApplication().getSessionRecallTime()) < currentTime) {
                response = RemoteConnectionUtils.obtainSite(sessionDescription.getLicenseRecallApplication()
                        .getSessionActiveLink(), null, sessionDescription.getLicenseRecallApplication()
                        .getSessionId(), 0);
                // The license response is read by the same parser, so it can also update the
                // internal-app ping time.
                result = parseRecallResponse(sessionDescription, response);
            }
            sessionDescription.setLastLicenseRecallTime(new Date().getTime());
        }
        return result;
    }

    private boolean parseRecallResponse(SessionDescription sessionDescription, String response) {
        boolean result = true;
        // CHECKSTYLE:OFF
        try {
            // LOAD PARSER
            if (!TextUtils.isEmpty(response)) {
                SimpleXmlParser simpleXMLParser = new SimpleXmlParser();
                InputStream is = new ByteArrayInputStream(response.getBytes("UTF-8"));
                // Only the value of the first sessionResponse node decides the outcome.
                List<SimpleXmlItem> results = simpleXMLParser.getNodes(is, "sessionResponse", false, false, true);
                if (results != null && results.size() > 0) {
                    if (BrowsersAvailabilityConstants.SESSION_EXPIRED.equalsIgnoreCase(results.get(0).getValue())) {
                        result = false;
                    } else {
                        if (sessionDescription.isExtendedInternalApp()) {
                            if (BrowsersAvailabilityConstants.NO_USER_ACCESS.equalsIgnoreCase(results.get(0)
                                    .getValue())) {
                                // Clearing the ping time makes the internal-ping clause in run
                                // true, so the session then survives only on fresh user access.
                                sessionDescription.setLastInternalAppPingTime(null);
                            } else {
                                sessionDescription.setLastInternalAppPingTime(new Date().getTime());
                            }
                        }
                    }
                }
            }
        } catch (ProcessorException e) {
            // XML parse failures are retried as JSON only for logging, and the result stays true.
            parseJSONResponse(response);
        } catch (XMLStreamException e) {
            parseJSONResponse(response);
        } catch (Exception e) {
            // Any other failure is only logged, so the session is kept.
            logger.error(ExceptionUtil.getStackTrace("Error while reading response from GeneralUpdateSession serv: "
                    + response, e));
        }
        // CHECKSTYLE:ON
        return result;
    }

    private void parseJSONResponse(String response) {
        // CHECKSTYLE:OFF
        try {
            Object jsonObject = null;
            if (!TextUtils.isEmpty(response)) {
                // The bean is used only in the log message and never affects the session.
                jsonObject = JSONObject.toBean(JSONObject.fromObject(response));
            }
            if (jsonObject != null) {
                logger.info("GeneralUpdateSession response: " + jsonObject);
            } else {
                logger.error(ExceptionUtil.getStackTrace("Error while reading response from GeneralUpdateSession serv: "
                        + response));
            }
        } catch (Exception e) {
            logger.error(ExceptionUtil.getStackTrace("Error while reading response from GeneralUpdateSession serv: "
                    + response, e));
        }
        // CHECKSTYLE:ON
    }
}
