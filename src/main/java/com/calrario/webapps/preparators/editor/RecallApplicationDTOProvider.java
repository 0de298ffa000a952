/*
 * Builds the recall, license recall and general recall objects for one HTTP session from a base
 * URL and a logout action name fixed at construction. Each build method returns null and logs a
 * warning when its required inputs are missing, so callers must check the result. The session
 * recall build also calls BrowserAvailabilityManager, whose update and reset UUIDs go into its two
 * links.
 */
package com.calrario.webapps.preparators.editor;

import com.calrario.common.XTMLogger;
import com.calrario.common.text.TextUtils;
import com.calrario.webappcommon.utilities.BrowserAvailabilityManager;
import com.calrario.webappcommon.utilities.UpdateSessionUUIDDescription;

import javax.servlet.http.HttpSession;

public class RecallApplicationDTOProvider {

	private static XTMLogger logger = new XTMLogger(RecallApplicationDTOProvider.class);
	
	private String baseApplicationURL;
	private HttpSession session;
	private String logoutActionName;
	
	public RecallApplicationDTOProvider(String baseApplicationURL,
			HttpSession session, String logoutActionName) {
		this.baseApplicationURL = baseApplicationURL;
		this.session = session;
		this.logoutActionName = logoutActionName;
	}

	public RecallApplicationDTO obtainRecallApplicationDTO(){
		return obtainRecallApplicationDTO(null);
	}
	
	/**
	 * Returns null with a warning when baseApplicationURL is empty or the session is null.
	 */
	public RecallApplicationDTO obtainRecallApplicationDTO(Integer recallTime){
		RecallApplicationDTO result = null;
		if(!TextUtils.isEmpty(baseApplicationURL) && session != null){
			result = new RecallApplicationDTO();
			
			Integer sessionRecallTime = recallTime;
			
			// Integer division: 1800 / 30 gives 60, and any timeout under 30 seconds gives 0.
			if(sessionRecallTime == null)
				sessionRecallTime = session.getMaxInactiveInterval() / 30;
			
			// This runs only after the input checks pass; the UUIDs it returns fill the two links
			// below.
			UpdateSessionUUIDDescription uuids =   BrowserAvailabilityManager.
					getInstance().initializeLastInternalAppPingTime(session);
			
			// Both links use this path and differ only in the uuid value: update for the active
			// link, reset for the finished link.
			String baseUpdateSessionURL = baseApplicationURL + "/updateSession.serv";
			
			String sessionActiveLink = baseUpdateSessionURL 
					+ "?" + "uuid" + "=" + uuids.getUuidUpdate();
			
			String sessionFinishedLink= baseUpdateSessionURL 
        			+ "?" + "uuid" + "=" + uuids.getUuidReset();
			
			result.setSessionActiveLink(sessionActiveLink);
			result.setSessionFinishedLink(sessionFinishedLink);
			result.setSessionRecallTime(sessionRecallTime);
			result.setSessionId(session.getId());
			
			// Appended with no separator, so logoutActionName must carry its own leading slash if
			// one is needed.
			String logoutURL = baseApplicationURL + logoutActionName;
			result.setInvalidateSessionLink(logoutURL);

		}else{
			logger.warn(
			        "Cannot prepare RecallApplicationDTO object: "
			                + baseApplicationURL + ", " + session 
			                + ", " + logoutActionName);
		}
		return result;
	}
	
	/**
	 * Returns null unless the base URL, session, client and servletName are all present. If
	 * createFullLicenseRecall is false, the object still carries the session id and client but has
	 * no activation link. For example, base /app, servlet /lic.serv and client c1 give
	 * /app/lic.serv?client=c1.
	 */
	public LicenseRecallApplicationDTO obtainLicenseRecallApplicationDTO(
	        String client, String servletName, boolean createFullLicenseRecall) {
		LicenseRecallApplicationDTO result = null;
		
		if (!TextUtils.isEmpty(baseApplicationURL) 
		        && session != null 
		        && !TextUtils.isEmpty(client)
                && !TextUtils.isEmpty(servletName)) {
			result = new LicenseRecallApplicationDTO();
			result.setSessionId(session.getId());
			result.setClient(client);
			
			if(createFullLicenseRecall) {
        		StringBuilder builder = new StringBuilder();
        		builder.append(baseApplicationURL).append(servletName);
        		builder.append("?").append("client").append("=").append(client);
        		String baseActivationLink = builder.toString();
        		result.setActivationLink(baseActivationLink);
			} else {
			    logger.warn("Licence is already used in subcontractor and"
			            + " it's not calculated for contractor " + client);
			}
		} else {
			logger.warn(
			        "Cannot prepare LicenseRecallApplicationDTO object: "
			                + baseApplicationURL + ", " + session 
			                + ", " + client);
		}
		return result;
	}
	
	/**
	 * Only the session is required here; the base URL is not used.
	 */
	public GeneralRecallApplicationDTO obtainGeneralRecallApplicationDTO() {
	    GeneralRecallApplicationDTO result = null;
        if(session != null){
            result = new GeneralRecallApplicationDTO();
            result.setSessionId(session.getId());
        }else{
        	logger.warn("Cannot prepare GeneralRecallApplicationDTO object: " + session);
        }
        return result;
	}
	
	
}
