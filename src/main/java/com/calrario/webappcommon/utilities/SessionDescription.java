/*
 * Mutable holder for one HTTP session with its ping, user access, internal app ping, recall and
 * license recall times, two recall application DTOs and three flags. It has no logic beyond
 * getters and setters, apart from the lazy zero defaults on the two recall times.
 */
package com.calrario.webappcommon.utilities;

import com.calrario.webapps.preparators.editor.RecallApplicationDTO;

import javax.servlet.http.HttpSession;

/**
 * Contains information regarding HTTP session.
 */
public class SessionDescription {
	
	private HttpSession session;
	/**
	 * The ping and access times have no default and stay null until set.
	 */
	private Long lastBrowserPingTime;
	private Long lastUserAccessTime;
	private Long lastInternalAppPingTime;
	private Long lastRecallTime;
	private Long lastLicenseRecallTime;
	private RecallApplicationDTO recallApplication;
	private RecallApplicationDTO licenseRecallApplication;
	/**
	 * Both presence flags start true and extendedInternalApp starts false, so a new description
	 * counts as having a browser ping and user access until a caller clears them.
	 */
	private boolean hasBrowserPing = true;
	private boolean hasUserAccess = true;
	private boolean extendedInternalApp = false;
	
	public SessionDescription() {
		super();
	}

	public HttpSession getSession() {
		return session;
	}
	public void setSession(HttpSession session) {
		this.session = session;
	}
	public Long getLastBrowserPingTime() {
		return lastBrowserPingTime;
	}
	public void setLastBrowserPingTime(Long lastBrowserPingTime) {
		this.lastBrowserPingTime = lastBrowserPingTime;
	}
	public Long getLastUserAccessTime() {
		return lastUserAccessTime;
	}
	public void setLastUserAccessTime(Long lastUserAccessTime) {
		this.lastUserAccessTime = lastUserAccessTime;
	}
	public Long getLastInternalAppPingTime() {
		return lastInternalAppPingTime;
	}
	public void setLastInternalAppPingTime(Long lastInternalAppPingTime) {
		this.lastInternalAppPingTime = lastInternalAppPingTime;
	}

	public Long getLastRecallTime() {
		// A missing recall time is stored as 0 on first read. Callers therefore always get a
		// number, and a session never recalled compares smaller than any positive timestamp.
		if(lastRecallTime == null){
			lastRecallTime = 0L;
		}
		return lastRecallTime;
	}

	public void setLastRecallTime(Long lastRecallTime) {
		this.lastRecallTime = lastRecallTime;
	}

	public Long getLastLicenseRecallTime() {
		// Same lazy default of 0 as getLastRecallTime.
		if(lastLicenseRecallTime == null){
			lastLicenseRecallTime = 0L;
		}
		return lastLicenseRecallTime;
	}

	public void setLastLicenseRecallTime(Long lastLicenseRecallTime) {
		this.lastLicenseRecallTime = lastLicenseRecallTime;
	}

	public RecallApplicationDTO getRecallApplication() {
		return this.recallApplication;
	}

	public void setRecallApplication(RecallApplicationDTO recallApplication) {
		this.recallApplication = recallApplication;
	}

	public RecallApplicationDTO getLicenseRecallApplication() {
		return licenseRecallApplication;
	}

	public void setLicenseRecallApplication(RecallApplicationDTO licenseRecallApplication) {
		this.licenseRecallApplication = licenseRecallApplication;
	}

	public boolean isHasBrowserPing() {
		return hasBrowserPing;
	}
	public void setHasBrowserPing(boolean hasBrowserPing) {
		this.hasBrowserPing = hasBrowserPing;
	}
	public boolean isHasUserAccess() {
		return hasUserAccess;
	}
	public void setHasUserAccess(boolean hasUserAccess) {
		this.hasUserAccess = hasUserAccess;
	}
	public boolean isExtendedInternalApp() {
		return extendedInternalApp;
	}
	public void setExtendedInternalApp(boolean extendedInternalApp) {
		this.extendedInternalApp = extendedInternalApp;
	}
}
