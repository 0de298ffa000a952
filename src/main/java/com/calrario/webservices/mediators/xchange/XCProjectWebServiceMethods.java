/*
 * Calls the remote xchange project service and tracks whether it is responsive, so repeated
 * failures stop further calls for a configured back-off period. Each constructor obtains a client
 * through createXchangeWs, which reuses a client cached in the HTTP session or builds one with the
 * locator and caches it with its url. Every public method first asks checkWebserviceResponsivness
 * whether a call is allowed, then on success resets the counters through markSuccessResponsivnes,
 * and on a non-authentication failure calls turnResponsivnessOff. That method counts down
 * numberOfFailures and, at zero, records the time the back-off starts.
 */
package com.calrario.webservices.mediators.xchange;

import com.calrario.common.XTMLogger;
import com.calrario.common.exception.ExceptionUtil;
import com.calrario.webservice.xchange.IXCProjectWebService;
import com.calrario.webservice.xchange.XCProjectWebServiceLocator;
import com.calrario.webservice.xchange.api.XCLoginAPI;
import com.calrario.webservice.xchange.api.project.XCProjectAPI;
import com.calrario.webservice.xchange.api.project.XCUpdateActivityAPI;
import com.calrario.webservice.xchange.api.project.response.XCPublishProjectResponseAPI;
import com.calrario.webservice.xchange.api.project.response.XCUpdateProjectLanguageResponseAPI;
import com.calrario.webservice.xchange.api.project.response.XCUpdateProjectResponseAPI;
import com.calrario.webservice.xchange.api.register.XCRegisterCompanyRequestAPI;
import com.calrario.webservice.xchange.api.register.XCRegisterCompanyResponseAPI;
import com.calrario.webservice.xchange.api.register.XCRegisterFreelancerRequestAPI;
import com.calrario.webservice.xchange.api.register.XCRegisterFreelancerResponseAPI;
import com.calrario.webservice.xchange.exceptions.XCWAuthenticationException;
import com.calrario.webservice.xchange.exceptions.XCWException;
import com.calrario.webservices.mediators.WebServiceMethodConfigOption;

import java.util.Date;

import javax.servlet.http.HttpSession;
import javax.xml.ws.WebServiceException;

public class XCProjectWebServiceMethods implements IXCProjectWebServiceMethods {

    private static XTMLogger logger = new XTMLogger(XCProjectWebServiceMethods.class);

    /**
     * Session key for the cached client; it is set and removed together with the url key below, so
     * a reused client matches the url it was built for.
     */
    private static final String XCHANGE_WEBSERVICE_OBJECT = "xchangeWsObj";

    private static final String XCHANGE_WEBSERVICE_URL = "xchangeWsUrl";

    private IXCProjectWebService xcProjectWebService = null;

    private HttpSession session = null;
    
    private String xcProjectServiceUrl = null;

    /**
     * Whether calls are currently allowed; when false, the back-off timestamp decides when they
     * may resume.
     */
    private boolean webserviceResponsive = true;

    /**
     * Start of the current back-off in epoch milliseconds; 0 while the service is responsive. It
     * is read only while webserviceResponsive is false.
     */
    private Long webserviceTimestampResponive = Long.valueOf(new Date().getTime());

    /**
     * Failures still allowed before the back-off starts; it keeps this default of 10 only if the
     * client could not be created, because initialization and each success reset it from the
     * options.
     */
    private int numberOfFailures = 10;

    private WebServiceMethodConfigOption options;

    /**
     * Constructor; drops the web service cached in the session if it was created for another url
     * @param session
     * @param xchangeServiceUrl
     * @param options
     */
    XCProjectWebServiceMethods(final HttpSession session, final String xchangeServiceUrl, 
    	final WebServiceMethodConfigOption options) {
    	this.session = session;
    	this.options = options;
	    // A client cached for a different url is dropped so that createXchangeWs builds a new one
	    // for xchangeServiceUrl instead of reusing the old one.
	    if (session!=null && session.getAttribute(XCHANGE_WEBSERVICE_URL)!=null) {
	    	String url = (String)session.getAttribute(XCHANGE_WEBSERVICE_URL);
	    	if (!url.equals(xchangeServiceUrl)) {
	    		session.removeAttribute(XCHANGE_WEBSERVICE_OBJECT);
	    		session.removeAttribute(XCHANGE_WEBSERVICE_URL);
	    	}
	    }
	    this.createXchangeWs(xchangeServiceUrl);
    }

    /**
     * Constructor
     * @param xchangeServiceUrl
     * @param options
     */
    XCProjectWebServiceMethods(final String xchangeServiceUrl, final WebServiceMethodConfigOption options) {
    	this.options = options;
        this.createXchangeWs(xchangeServiceUrl);
    }

    /**
     * Constructor; takes the web service url from the session
     * @param session
     * @param options
     */
    XCProjectWebServiceMethods(final HttpSession session, final WebServiceMethodConfigOption options) 
    	throws XchangeUrlNotFoundException {
    	this.session = session;
    	this.options = options;
    	// The session is dereferenced without a null check, so this constructor needs a non-null
    	// session holding the url key.
    	String xchangeServiceUrl = (String)session.getAttribute(XCHANGE_WEBSERVICE_URL); 
    	if (xchangeServiceUrl != null) {
    		this.createXchangeWs(xchangeServiceUrl);
    	} else {
    		throw new XchangeUrlNotFoundException("Cannot find xchange webservice url");
    	}
    }

    /**
     * Create xchange project web service
     * @param xchangeServiceUrl
     */
    private void createXchangeWs(final String xchangeServiceUrl) {
		// A cached client wins, and the url is taken from the session rather than from the
		// argument; the first constructor has already removed a mismatched entry.
		if (session!=null && session.getAttribute(XCHANGE_WEBSERVICE_OBJECT) != null) {
	        this.xcProjectWebService = (IXCProjectWebService) session.getAttribute(XCHANGE_WEBSERVICE_OBJECT);
	        this.xcProjectServiceUrl = (String) session.getAttribute(XCHANGE_WEBSERVICE_URL);
		} else {
			this.xcProjectServiceUrl = xchangeServiceUrl;
	        this.initializeXcProjectService();
		}
    }

    /**
     * Initialize web service
     * @return the web service, or null if it could not be created
     */
    private IXCProjectWebService initializeXcProjectService() {
        try {
            // If the locator throws WebServiceException, the client field stays null and the
            // session is not updated; later calls then fail inside their try blocks and are
            // counted as failures.
            this.xcProjectWebService = XCProjectWebServiceLocator.getXCProjectWebService(this.xcProjectServiceUrl);
			this.numberOfFailures = options.getWsMethodFailures();
            if (session!=null) {
                this.session.setAttribute(XCHANGE_WEBSERVICE_OBJECT, this.xcProjectWebService);
                this.session.setAttribute(XCHANGE_WEBSERVICE_URL, this.xcProjectServiceUrl);
            }
        } catch (WebServiceException wsException) {
            // unable to connect
        	logger.error(ExceptionUtil.getStackTrace(wsException));
        }

        return this.xcProjectWebService;
    }

	@Override
	public XCPublishProjectResponseAPI publishProject(final XCProjectAPI xcProjectAPI, final XCLoginAPI xcLoginAPI)
			throws XCWAuthenticationException, XCWException {
		XCPublishProjectResponseAPI publishProjectResponse = null;
		// While the service is in back-off, this method returns null rather than throwing, unlike
		// the other methods.
		if (this.checkWebserviceResponsivness()) {
			try {
				// invoke method
				publishProjectResponse = this.xcProjectWebService.publishProject(xcProjectAPI, xcLoginAPI);
				this.markSuccessResponsivnes();
			} catch (XCWAuthenticationException e) {
				throw e;
			} catch (Throwable e) {
				this.turnResponsivnessOff();
				// The count in the message is the number of failures left after
				// turnResponsivnessOff has decremented it.
				throw new XCWException("The webservice is not responding. Number of try is: " + this.numberOfFailures,
						e);
			}
		}
		return publishProjectResponse;
	}

	@Override
	public XCUpdateProjectResponseAPI updateProjectActivity(XCUpdateActivityAPI updateActivityApi, XCLoginAPI xcLoginAPI)
			throws XCWAuthenticationException, XCWException {
		XCUpdateProjectResponseAPI updateProjectActivityResponse = null;
		if (this.checkWebserviceResponsivness()) {
			try {
				// invoke method
				updateProjectActivityResponse = this.xcProjectWebService.updateProjectActivity(updateActivityApi, xcLoginAPI);
				this.markSuccessResponsivnes();
				return updateProjectActivityResponse;
			} catch (XCWAuthenticationException e) {
				throw e;
			} catch (Throwable e) {
				this.turnResponsivnessOff();
				throw new XCWException("The webservice is not responding. Number of try is: " + this.numberOfFailures,
						e);
			}
		}
		// Reached only when checkWebserviceResponsivness refused the call.
		throw new XCWException(
				"The webservice is not available. There were problems with connecting with it so it will not be invoked anymore.");
	}

	@Override
	public XCUpdateProjectLanguageResponseAPI updateProjectLanguageActivity(
			final XCUpdateActivityAPI updateActivityApi,
			final XCLoginAPI xcLoginAPI) throws XCWAuthenticationException, XCWException {
		XCUpdateProjectLanguageResponseAPI updateProjectLanguageActivity = null;
		if (this.checkWebserviceResponsivness()) {
			try {
				// invoke method
				updateProjectLanguageActivity = this.xcProjectWebService.updateProjectLanguageActivity(
						updateActivityApi, xcLoginAPI);
				this.markSuccessResponsivnes();
				return updateProjectLanguageActivity;
			} catch (XCWAuthenticationException e) {
				throw e;
			} catch (Throwable e) {
				this.turnResponsivnessOff();
				throw new XCWException("The webservice is not responding. Number of try is: " + this.numberOfFailures,
						e);
			}
		}
		throw new XCWException(
				"The webservice is not available. There were problems with connecting with it so it will not be invoked anymore.");

	}

	@Override
	public XCRegisterFreelancerResponseAPI registerFreelancer(final XCRegisterFreelancerRequestAPI registerAPI)
			throws XCWException {
		XCRegisterFreelancerResponseAPI registerFreelancerResponse = null;
		if (this.checkWebserviceResponsivness()) {
			try {
				// invoke method
				registerFreelancerResponse = this.xcProjectWebService.registerFreelancer(registerAPI);
				this.markSuccessResponsivnes();
				return registerFreelancerResponse;
			} catch (Throwable e) {
				this.turnResponsivnessOff();
				throw new XCWException("The webservice is not responding. Number of try is: " + this.numberOfFailures,
						e);
			}
		}
		throw new XCWException(
				"The webservice is not available. There were problems with connecting with it so it will not be invoked anymore.");
	}

	@Override
	public XCRegisterCompanyResponseAPI registerCompany(XCRegisterCompanyRequestAPI registerAPI) throws XCWException {
		XCRegisterCompanyResponseAPI response = null;
		if (this.checkWebserviceResponsivness()) {
			try {
				// invoke method
				response = this.xcProjectWebService.registerCompany(registerAPI);
				this.markSuccessResponsivnes();
				return response;
			} catch (Throwable e) {
				this.turnResponsivnessOff();
				throw new XCWException("The webservice is not responding. Number of try is: " + this.numberOfFailures,
						e);
			}
		}
		throw new XCWException(
				"The webservice is not available. There were problems with connecting with it so it will not be invoked anymore.");
	}

    /**
     * Decrease number of tries, change status to false and set timestap if number of tries is 0
     */
    private void turnResponsivnessOff() {
        // Catches the case where the allowed count is already 0 while the service is still marked
        // responsive, for example when the options allow 0 failures: the back-off starts at once.
        if (this.webserviceResponsive && this.numberOfFailures <= 0) {
            this.webserviceTimestampResponive = Long.valueOf(new Date().getTime());
            this.webserviceResponsive = false;
        } else {
            // Example with 2 allowed: the first failure leaves 1, responsive, timestamp 0; the
            // second leaves 0, sets the timestamp to now and turns responsiveness off.
            this.numberOfFailures--;
            // if number of failures is equal 0 then initialize timestamp
            this.webserviceTimestampResponive = this.numberOfFailures <= 0 ? new Date().getTime() : 0L;
            this.webserviceResponsive = this.numberOfFailures > 0 ? true : false;
        }
    }

    /**
     * If webservice is responsive return true, otherwise check if enough time
     * passed to recreate webservice again.
     * @return whether the webservice may be invoked
     */
    private boolean checkWebserviceResponsivness() {
        boolean responsivness = this.webserviceResponsive;

        if (!this.webserviceResponsive) {
            // get current time
            Long currentTime = new Date().getTime();
            // The back-off length is taken in seconds and converted to milliseconds; with 60 and a
            // back-off starting at T, a call at T+30s is refused and a call after T+60s is allowed
            // and resets the counters.
            if (currentTime > this.webserviceTimestampResponive + (1000 * this.options.getWsMethodBackLive())) {
                responsivness = true;
                this.markSuccessResponsivnes();
            }
        }
        return responsivness;
    }

    /**
     * webservice was succesfully invoked
     */
    private void markSuccessResponsivnes() {
	    // Restores the full failure allowance from the options and clears the back-off, so a
	    // single success wipes out earlier failures.
	    this.numberOfFailures = this.options.getWsMethodFailures();
        this.webserviceTimestampResponive = Long.valueOf(0L);
        this.webserviceResponsive = true;
    }

}
