/*
 * Stores an object with the request authorizer webservice and builds the URL that lets a target
 * application fetch it by request id. Construct it with the base URL, action and object, then call
 * one process overload to obtain the id, then read getUrlParameters. Before a successful process
 * call, getUrlParameters returns an empty string. Subclasses can hook preStore and postStore
 * around the store call.
 */
package com.calrario.webapps.preparators;

import com.calrario.common.XTMLogger;
import com.calrario.common.exception.ExceptionUtil;
import com.calrario.webservices.mediators.reqauthorizer.IReqAuthorizerWebserviceMethods;
import com.calrario.webservices.mediators.reqauthorizer.ReqAuthorizerWebserviceMethods;
import com.calrario.webservices.mediators.reqauthorizer.UrlNotFoundException;

import javax.servlet.http.HttpSession;

public class WebappPreparator {

    private static XTMLogger logger = new XTMLogger(WebappPreparator.class);

    private HttpSession session;
    private String reqAuthorizerUrl;

    private String applicationURL;
    private String action;
    private String requestId;
    
    private Object objectToStore;

    public static final String REQUEST_ID = "request_id";

    public WebappPreparator(String applicationURL, String action, Object objectToStore) {
        this.applicationURL = applicationURL;
        this.action = action;
        this.objectToStore = objectToStore;
    }

    public Object getObjectToStore() {
        return objectToStore;
    }

    public void setObjectToStore(Object objectToStore) {
        this.objectToStore = objectToStore;
    }

    /**
     * Once a session is set it takes precedence over any URL, including on later process(String)
     * calls.
     */
    public void process(HttpSession session) {
        this.session = session;
        manageRequestAuthorizer();
    }

    public void process(String reqAuthorizerUrl) {
        this.reqAuthorizerUrl = reqAuthorizerUrl;
        manageRequestAuthorizer();
    }

    public void process(IReqAuthorizerWebserviceMethods reqWebServ) {
        generateRequestId(reqWebServ);
    }

    private void manageRequestAuthorizer() {
        try {
            // A UrlNotFoundException is only logged, and requestId is left as it was.
            IReqAuthorizerWebserviceMethods webserv = session == null ? new ReqAuthorizerWebserviceMethods(
                    reqAuthorizerUrl) : new ReqAuthorizerWebserviceMethods(session);

            process(webserv);
        } catch (UrlNotFoundException e) {
            logger.error(ExceptionUtil.getStackTrace(e));
        }
    }

    private void generateRequestId(IReqAuthorizerWebserviceMethods webserv) {
        // A null webservice skips storing entirely, hooks included.
        if (webserv != null) {
            preStore();
            requestId = webserv.store(objectToStore);
            postStore();
        }
    }
    
    protected void postStore(){
        
    }
    
    protected void preStore(){
        
    }

    /**
     * Example: base app, action dataConnector.serv and id 42 give
     * app/dataConnector.serv?request_id=42. A trailing slash on the base is not doubled.
     */
    public String getUrlParameters() {
        StringBuffer url = new StringBuffer();
        if (applicationURL != null && requestId != null) {
            url.append(applicationURL);
            if (!applicationURL.endsWith("/")) {
                url.append("/");
            }
            url.append(action + "?");
            url.append(REQUEST_ID).append("=").append(requestId);

        }
        return url.toString();
    }
}
