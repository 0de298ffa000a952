/*
 * Base for project-manager administration: it holds one or more server base URLs, the requested
 * PMAction and extra parameters. executeAction first derives project-manager and portal URLs from
 * the base URLs, then dispatches to the abstract operation that matches the action. Subclasses
 * read the derived URL lists and additionalParameters. The URL lists are filled only by the obtain
 * methods, so an operation called before them finds them null.
 */
package com.calrario.webappcommon.pmadministration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class APMAdministrationManager {

    private PMAction action;
    protected List<String> tomcatURLs;
    protected List<String> projectManagerURLs;
    protected List<String> xtmPortalURLs;
    
    protected Map<String, String> additionalParameters;

    public APMAdministrationManager(String tomcatURL, PMAction action, Map<String, String> additionalParameters) {
        
        this.action = action;
        this.tomcatURLs = new ArrayList<String>();
		// The single-URL form wraps the URL in a new mutable list so both constructors leave
		// tomcatURLs as a list.
		this.tomcatURLs.add(tomcatURL);
		
		this.additionalParameters = additionalParameters;

    }

    public APMAdministrationManager(List<String> tomcatURLs, PMAction action, Map<String, String> additionalParameters) {

        this.action = action;
        // The caller's list is stored as given, so later changes to it show up the next time the
        // URLs are derived.
        this.tomcatURLs = tomcatURLs;
        this.additionalParameters = additionalParameters;

    }
    
    /**
     * Returns false for actions without a case, namely RESET_PRICING and DELETE_CLIENT, and a null
     * action makes the switch throw NullPointerException.
     */
    public boolean executeAction() {

        boolean result = false;

        // Both lists are rebuilt on every call, before the switch, because each operation loops
        // over one of them.
        obtainProjectManagerURLs();
        obtainXTMPortalURLs();
        
        switch (this.action) {
            case DISABLE_LOGS:
                result = disableLogs();
                break;
            case ENABLE_LOGS:
                result = enableLogs();
                break;
            case RELOAD_LOCALE:
                result = reloadLocale();
                break;
            case REMOVE_PMCLIENTS:
                result = removePMClients();
                break;
            case SHUTDOWN:
                result = shutdown();
                break;
            case ADD_SYSTEM_MESSAGE:
                result = addSystemMessage();
                break;
            case XTM_PORTAL_REMOVE_PMCLIENTS:
                result = xtmPortalRemovePMClients();
                break;
            default:
                break;
        }

        return result;
    }

    public void obtainProjectManagerURLs() {

        // A fresh list each time keeps repeated calls from adding duplicate entries.
        this.projectManagerURLs = new ArrayList<String>();

		for (String tomcatURL : this.tomcatURLs) {

			String projectManagerURL = null;

			projectManagerURL = tomcatURL;

			// add project manager servlet path
			projectManagerURL += "/project-manager-gui/";

			// if there is no protocol send by default http
			if (!projectManagerURL.matches("^[a-z]+\\:\\/\\/.*")) {
				projectManagerURL = "http://" + projectManagerURL;
			}

			this.projectManagerURLs.add(projectManagerURL);
		}
    }

    public void obtainXTMPortalURLs() {

        this.xtmPortalURLs = new ArrayList<String>();

		for (String tomcatURL : this.tomcatURLs) {

			String xtmPortalURL = null;

			xtmPortalURL = tomcatURL;

			// add xtm portal servlet path
			xtmPortalURL += "/xtm-portal/";

			// if there is no protocol send by default http
			if (!xtmPortalURL.matches("^[a-z]+\\:\\/\\/.*")) {
				xtmPortalURL = "http://" + xtmPortalURL;
			}

			this.xtmPortalURLs.add(xtmPortalURL);
		}
    }
    
    protected abstract boolean disableLogs();
    protected abstract boolean enableLogs();
    protected abstract boolean reloadLocale();
    protected abstract boolean removePMClients();
    protected abstract boolean shutdown();
    protected abstract boolean addSystemMessage();
    protected abstract boolean xtmPortalRemovePMClients();
}
