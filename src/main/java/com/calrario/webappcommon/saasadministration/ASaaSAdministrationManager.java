/*
 * Base for SaaS administration: it holds one or more server base URLs, the requested SaaSAction
 * and extra parameters. executeAction turns the base URLs into saas-manager URLs and then
 * dispatches to the subclass's resetPricing. Any action without a case returns false.
 */
package com.calrario.webappcommon.saasadministration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class ASaaSAdministrationManager {
    
    private SaaSAction action;
    protected List<String> tomcatURLs;
    protected List<String> saasURLs;
    
    protected Map<String, String> additionalParameters;

    public ASaaSAdministrationManager(String tomcatURL, SaaSAction action, Map<String, String> additionalParameters) {
        
        this.action = action;
        
        this.tomcatURLs = new ArrayList<String>();
        // Wrapping the single URL in a new list lets obtainSaasURLs loop over it the same way in
        // both construction paths.
        this.tomcatURLs.add(tomcatURL);
        
        this.additionalParameters = additionalParameters;

    }

    public ASaaSAdministrationManager(List<String> tomcatURLs, SaaSAction action, Map<String, String> additionalParameters) {

        this.action = action;
        this.tomcatURLs = tomcatURLs;
        this.additionalParameters = additionalParameters;

    }
    
    public boolean executeAction() {

        boolean result = false;

        // Rebuilt on each call so resetPricing reads URLs derived from the current tomcatURLs and
        // never finds the list null.
        obtainSaasURLs();
        
        switch (this.action) {
        
            case RESET_PRICING:
                result = resetPricing();
                break;
            default:
                break;
        }

        return result;
    }

    public void obtainSaasURLs() {

        this.saasURLs = new ArrayList<String>();

		for (String tomcatURL : this.tomcatURLs) {
		    String saasURL = tomcatURL;

		    // add saas manager servlet path
			saasURL += "/saas-manager/";

			// if there is no protocol send by default http
			if (!saasURL.matches("^[a-z]+\\:\\/\\/.*")) {
			    saasURL = "http://" + saasURL;
			}

			this.saasURLs.add(saasURL);
		}
    }
    
    protected abstract boolean resetPricing();
}
