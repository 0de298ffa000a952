/*
 * Tracks, per HTTP session, when the browser, the user and an internal application last showed
 * activity, so a polling client can learn whether its session still has user access. A singleton
 * keeps two static concurrent maps: session descriptions keyed by session id, created on first
 * touch by obtainSessionDescription, and uuid pair descriptions keyed by both their update uuid
 * and their reset uuid. initializeLastInternalAppPingTime issues a pair, the client then polls
 * updateLastInternalAppPingTime(String) with the update uuid, and resetInternalAppPing or
 * removeSession drop pairs. It also stores recall application data per session and calls remote
 * links to initialize a license or log out of the main application.
 */
package com.calrario.webappcommon.utilities;

import com.calrario.common.XTMLogger;
import com.calrario.common.text.ArrayUtils;
import com.calrario.common.text.TextCompareUtils;
import com.calrario.common.text.TextUtils;
import com.calrario.common.uuid.UUIDGenerator;
import com.calrario.webappcommon.utilities.exceptions.BrowserAvailabilityException;
import com.calrario.webappcommon.utilities.response.ServletBaseResponse;
import com.calrario.webapps.preparators.editor.LicenseRecallApplicationDTO;
import com.calrario.webapps.preparators.editor.RecallApplicationDTO;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.http.HttpSession;

import net.sf.json.JSONObject;

public class BrowserAvailabilityManager {
   private static XTMLogger                      logger                          = new XTMLogger(BrowserAvailabilityManager.class);

   private static BrowserAvailabilityManager     browserAvailabilityManager      = new BrowserAvailabilityManager();
   /**
    * Maps each session id to its activity record; entries are added lazily and no method here
    * removes them.
    */
   static final Map<String, SessionDescription>  BROWSERS_AVAILABILITIES         = new ConcurrentHashMap<String, SessionDescription>();

   /**
    * Each issued pair is stored under both its update uuid and its reset uuid, so values() holds
    * every pair twice.
    */
   static final Map<String, UpdateSessionUUIDDescription>  BROWSERS_SESSIONS_UIDS = new ConcurrentHashMap<String, UpdateSessionUUIDDescription>();

   private BrowserAvailabilityManager() {
   }

   public static BrowserAvailabilityManager getInstance() {
      return browserAvailabilityManager;
   }

   /**
    * Like the other session setters below, this registers the session first if it is not yet
    * known.
    */
   public void updateLastBrowserPingTime(HttpSession session) {
      SessionDescription sessionDescription = obtainSessionDescription(session);
      sessionDescription.setLastBrowserPingTime(new Date().getTime());
   }

   public void updateLastInternalAppPingTime(HttpSession session) {
      SessionDescription sessionDescription = obtainSessionDescription(session);
      sessionDescription.setLastInternalAppPingTime(new Date().getTime());
   }
   
   public void setHasBrowserPing(HttpSession session, boolean hasBrowserPing) {
      SessionDescription sessionDescription = obtainSessionDescription(session);
      sessionDescription.setHasBrowserPing(hasBrowserPing);
   }
   
   public void setHasUserAccess(HttpSession session, boolean hasUserAccess) {
      SessionDescription sessionDescription = obtainSessionDescription(session);
      sessionDescription.setHasUserAccess(hasUserAccess);
   }
   
   public void setExtendedInternalApp(HttpSession session, boolean extendedInternalApp) {
      SessionDescription sessionDescription = obtainSessionDescription(session);
      sessionDescription.setExtendedInternalApp(extendedInternalApp);
   }

   /**
    * Does nothing when the DTO or its activation link is null; otherwise fetches the link with the
    * DTO's session id and stores the returned RecallApplicationDTO on the session. An empty
    * response, a non-success status, or a success without an addition all end in
    * BrowserAvailabilityException; in the last case the null is stored before the throw.
    */
   public void initializeLicenseRecallApplication(LicenseRecallApplicationDTO licenseRecallApplication, HttpSession session)
         throws BrowserAvailabilityException {
      if (licenseRecallApplication != null && licenseRecallApplication.getActivationLink() != null) {
         String response = RemoteConnectionUtils.obtainSite(licenseRecallApplication.getActivationLink(), null, licenseRecallApplication.getSessionId(),
               0);

         RecallApplicationDTO licenseRecallApplicationDTO = null;

         if (!TextUtils.isEmpty(response)) {
            // Tells json-lib to build the addition property as a RecallApplicationDTO instead of a
            // generic bean, which makes the cast below hold.
            Map<String, Class> mappingClasses = new HashMap<String, Class>();
            mappingClasses.put("addition", RecallApplicationDTO.class);

            ServletBaseResponse baseResponse = (ServletBaseResponse) JSONObject.toBean(JSONObject.fromObject(response), ServletBaseResponse.class,
                  mappingClasses);

            if (ServletBaseResponse.ServletStatus.SUCCESS != baseResponse.getServletStatus()) {
               throw new BrowserAvailabilityException("Cannot initialize activate license: " + licenseRecallApplication, baseResponse.getDescription());
            }

            licenseRecallApplicationDTO = (RecallApplicationDTO) baseResponse.getAddition();

            setLicenseRecallApplication(licenseRecallApplicationDTO, session);
         }

         if (licenseRecallApplicationDTO == null) {
            throw new BrowserAvailabilityException("Invalid response from license servlet: " + licenseRecallApplication);
         }
      }
   }

   /**
    * Answers a poll by uuid with USER_ACCESS, NO_USER_ACCESS or SESSION_EXPIRED. Only the update
    * uuid of a live session refreshes the internal ping; a reset uuid, or a pair whose session
    * record is gone, drops the pair and reports SESSION_EXPIRED.
    */
   public String updateLastInternalAppPingTime(String uuid) {
      String result = "USER_ACCESS";
      UpdateSessionUUIDDescription sessionUUIDDescription = BROWSERS_SESSIONS_UIDS.get(uuid);
      if (sessionUUIDDescription != null) {
         SessionDescription sessionDescription = BROWSERS_AVAILABILITIES.get(sessionUUIDDescription.getSessionId());
         if (sessionDescription != null && TextCompareUtils.equals(uuid, sessionUUIDDescription.getUuidUpdate())) {
            sessionDescription.setLastInternalAppPingTime(new Date().getTime());

            long currentTime = new Date().getTime();
            HttpSession httpSession = sessionDescription.getSession();
            // Seconds to milliseconds, e.g. a 1800 s interval gives 1800000 ms; a negative
            // interval never expires.
            long timeout = httpSession.getMaxInactiveInterval() * 1000;
            // For example, a last user access at 1000000 ms with a 1800000 ms timeout expires at
            // 2800000, so a poll at 2900000 gives NO_USER_ACCESS. A null access time, as set by
            // resetUserAccess, always gives NO_USER_ACCESS.
            if (sessionDescription.getLastUserAccessTime() == null
                  || (timeout >= 0 && sessionDescription.getLastUserAccessTime() + timeout < currentTime)) {
               result = "NO_USER_ACCESS";
            }
         } else {
            resetInternalAppPing(sessionUUIDDescription);
            result = "SESSION_EXPIRED";
         }
      } else {
         result = "SESSION_EXPIRED";
         logger.warn("There is no UpdateSessionUUIDDescription with the uuid: " + uuid);
      }

      return result;
   }

   /**
    * Each call issues a fresh pair and registers the session if needed; earlier pairs stay in the
    * map until resetInternalAppPing or removeSession clears them.
    */
   public UpdateSessionUUIDDescription initializeLastInternalAppPingTime(HttpSession session) {
      UpdateSessionUUIDDescription sessionUUIDDescription = new UpdateSessionUUIDDescription();
      SessionDescription sessionDescription = obtainSessionDescription(session);
      String uuidUpdate = UUIDGenerator.generate();
      String uuidReset = UUIDGenerator.generate();

      sessionUUIDDescription.setUuidUpdate(uuidUpdate);
      sessionUUIDDescription.setUuidReset(uuidReset);
      sessionUUIDDescription.setSessionId(sessionDescription.getSession().getId());
      
      BROWSERS_SESSIONS_UIDS.put(uuidUpdate, sessionUUIDDescription);
      BROWSERS_SESSIONS_UIDS.put(uuidReset, sessionUUIDDescription);

      return sessionUUIDDescription;

   }

   /**
    * The user access time is always set to now, while the browser ping time only moves forward. A
    * long action pushes it 360000 ms ahead: for example, now = T gives a ping time of T + 360000
    * unless the stored ping time is already later.
    */
   public void updateLastUserAccessTime(HttpSession session, boolean longAction) {
      SessionDescription sessionDescription = obtainSessionDescription(session);
      long newTime = new Date().getTime();
      sessionDescription.setLastUserAccessTime(newTime);
      if (longAction) {
         newTime += 360000;
      }
      if (newTime > sessionDescription.getLastBrowserPingTime()) {
         sessionDescription.setLastBrowserPingTime(newTime);
      }
   }
   
   public void updateLastUserAccessTime(HttpSession session) {
      updateLastUserAccessTime(session, false);
   }

   /**
    * With a null access time, the next uuid poll for this session returns NO_USER_ACCESS.
    */
   public void resetUserAccess(HttpSession session) {
      SessionDescription sessionDescription = obtainSessionDescription(session);
      sessionDescription.setLastUserAccessTime(null);
   }

   /**
    * Drops both uuids of the pair, and clears the session's internal ping time only when no other
    * pair for that session remains.
    */
   public void resetInternalAppPing(UpdateSessionUUIDDescription sessionUUIDDescription) {
      BROWSERS_SESSIONS_UIDS.remove(sessionUUIDDescription.getUuidUpdate());
      BROWSERS_SESSIONS_UIDS.remove(sessionUUIDDescription.getUuidReset());
      List<UpdateSessionUUIDDescription> sessionUUIDDescriptions = obtainUpdateSessionUUIDDescription(sessionUUIDDescription.getSessionId()); 
      if(ArrayUtils.isEmpty(sessionUUIDDescriptions)) {
         SessionDescription sessionDescription = BROWSERS_AVAILABILITIES.get(sessionUUIDDescription.getSessionId());
         // the session may already be gone from the availability map
         if (sessionDescription != null) {
            sessionDescription.setLastInternalAppPingTime(null); 
         }
      }
   }

   /**
    * Removes only the session's uuid pairs; its availability record stays in
    * BROWSERS_AVAILABILITIES.
    */
   public void removeSession(String sessionId) {
      List<UpdateSessionUUIDDescription> sessionUUIDDescriptions = obtainUpdateSessionUUIDDescription(sessionId);
      if (!ArrayUtils.isEmpty(sessionUUIDDescriptions)) {
         for (UpdateSessionUUIDDescription sessionUUIDDescription : sessionUUIDDescriptions) {
            BROWSERS_SESSIONS_UIDS.remove(sessionUUIDDescription.getUuidUpdate());
            BROWSERS_SESSIONS_UIDS.remove(sessionUUIDDescription.getUuidReset());
         }
      }
   }

   /**
    * Scans all pairs in turn. Because each pair sits under two keys, each matching pair appears
    * twice in the list; the removal loops tolerate this because removing a missing key does
    * nothing.
    */
   private List<UpdateSessionUUIDDescription> obtainUpdateSessionUUIDDescription(String sessionId) {
      List<UpdateSessionUUIDDescription> result = new ArrayList<UpdateSessionUUIDDescription>();
      for (UpdateSessionUUIDDescription description : BROWSERS_SESSIONS_UIDS.values()) {
         if (TextCompareUtils.equals(sessionId, description.getSessionId())) {
            result.add(description);
         }
      }

      return result;
   }

   public void setRecallApplication(RecallApplicationDTO recallApplication, HttpSession session) {
      obtainSessionDescription(session).setRecallApplication(recallApplication);
   }

   public void setLicenseRecallApplication(RecallApplicationDTO licenseRecallApplication, HttpSession session) {
      obtainSessionDescription(session).setLicenseRecallApplication(licenseRecallApplication);
   }

   /**
    * Returns null for a session id with no record.
    */
   public HttpSession obtainHttpSession(String sessionId) {
      HttpSession result = null;
      SessionDescription sessionDescription = BROWSERS_AVAILABILITIES.get(sessionId);
      if (sessionDescription != null) {
         result = sessionDescription.getSession();
      }

      return result;
   }

   /**
    * Returns true only when a recall application with a non-empty invalidate link is stored and
    * the remote call answers with SUCCESS. A missing recall application returns false without
    * logging.
    */
   public boolean logoutFromMainApplication(HttpSession session) {
      boolean result = false;
      SessionDescription sessionDescription = obtainSessionDescription(session);
      if (sessionDescription.getRecallApplication() != null) {
         String logoutLink = sessionDescription.getRecallApplication().getInvalidateSessionLink();
         if (!TextUtils.isEmpty(logoutLink)) {
            String response = RemoteConnectionUtils.obtainSite(logoutLink, null, sessionDescription.getRecallApplication().getSessionId(),
                  0);

            ServletBaseResponse baseResponse = (ServletBaseResponse) JSONObject.toBean(JSONObject.fromObject(response), ServletBaseResponse.class);

            if (ServletBaseResponse.ServletStatus.SUCCESS == baseResponse.getServletStatus()) {
               result = true;
            }
         } else {
            logger.warn("Trying to logout from main application, but logout link is not provided!");
         }
      }

      return result;
   }

   /**
    * Creates and stores a record on first use with the browser ping time and the user access time
    * both set to now, so a fresh session starts out as having user access; the internal app ping
    * time is left unset.
    */
   private SessionDescription obtainSessionDescription(HttpSession session) {
      String sessionId = session.getId();
      SessionDescription sessionDescription = BROWSERS_AVAILABILITIES.get(sessionId);

      if (sessionDescription == null) {
         Long time = new Date().getTime();
         sessionDescription = new SessionDescription();
         sessionDescription.setSession(session);
         sessionDescription.setLastBrowserPingTime(time);
         sessionDescription.setLastUserAccessTime(time);
         BROWSERS_AVAILABILITIES.put(sessionId, sessionDescription);
      }

      return sessionDescription;
   }
}
