/*
 * Forwards the five PMXchange operations to a remote service handle obtained from
 * PMXchangeServiceLocator, adding no logic of its own. The handle and the URL it was built for are
 * cached in the HTTP session under two attributes, so later instances in the same session can
 * reuse the handle instead of locating the service again. Each constructor first settles which URL
 * to use and then calls createPmXchangeService. That method either takes the cached handle or
 * creates and caches a new one. The two attributes are written together and removed together, so
 * in this class a cached handle always has its URL beside it.
 */
package com.calrario.webservices.mediators.pmxchange;

import com.calrario.common.XTMLogger;
import com.calrario.common.exception.ExceptionUtil;
import com.calrario.webservice.common.api.LoginAPI;
import com.calrario.webservice.common.exceptions.PMWAuthenticationException;
import com.calrario.webservice.common.exceptions.PMWIllegalParametersException;
import com.calrario.webservice.common.exceptions.PMWProcessingException;
import com.calrario.webservice.pmxchange.IPMXchangeService;
import com.calrario.webservice.pmxchange.PMXchangeServiceLocator;
import com.calrario.webservice.pmxchange.api.XchangeAcceptAndCreateLinguistRequestAPI;
import com.calrario.webservice.pmxchange.api.XchangeAcceptAndCreateLinguistResponseAPI;
import com.calrario.webservice.pmxchange.api.XchangeAcceptAndCreateLspRequestAPI;
import com.calrario.webservice.pmxchange.api.XchangeAcceptAndCreateLspResponseAPI;
import com.calrario.webservice.pmxchange.api.XchangeCreateContractorLspRequestAPI;
import com.calrario.webservice.pmxchange.api.XchangeCreateContractorLspResponseAPI;
import com.calrario.webservice.pmxchange.api.XchangeGetRegistrationDtoResponseAPI;
import com.calrario.webservice.pmxchange.api.XchangeRegisterRequestAPI;
import com.calrario.webservice.pmxchange.api.XchangeRegisterResponseAPI;

import javax.servlet.http.HttpSession;
import javax.xml.ws.WebServiceException;

public class PMXchangeServiceMethods implements IPMXchangeServiceMethods {
    /**
     * Used only to record locator failures in initializeXcProjectService.
     */
    private static XTMLogger logger = new XTMLogger(PMXchangeServiceMethods.class);

    /**
     * Session key for the cached remote handle; always kept in step with the URL key below.
     */
    private static final String PM_XCHANGE_WEBSERVICE_OBJECT = "pmxchangeWsObj";

    /**
     * Session key for the URL the cached handle was built for; the session-only constructor also
     * reads its URL from here.
     */
    private static final String PM_XCHANGE_WEBSERVICE_URL = "pmxchangeWsUrl";

    /**
     * Every interface method delegates to this handle; it is assigned only through
     * createPmXchangeService.
     */
    private IPMXchangeService pmXchangeService = null;

    /**
     * Stays null for the URL-only constructor, in which case no session is read or written.
     */
    private HttpSession session = null;

    private String pmXchangeServiceUrl = null;

    /**
     * 
     * Constructor
     * 
     * Drops the webservice object cached in the session if it was created
     * for a different URL, then obtains the webservice handle
     * 
     */
    PMXchangeServiceMethods(HttpSession session, String xchangeServiceUrl) {

        this.session = session;

        // A cached URL is compared with the requested one only when the session already holds one;
        // with no session or no cached URL, nothing is removed.
        if (session != null && session.getAttribute(PM_XCHANGE_WEBSERVICE_URL) != null) {

            String url = (String) session.getAttribute(PM_XCHANGE_WEBSERVICE_URL);
            // For example, if "a" is cached and "b" is requested, both attributes are removed.
            // createPmXchangeService then finds no object, builds a handle for "b" and caches it
            // in place of the old one.
            if (!url.equals(xchangeServiceUrl)) {
                session.removeAttribute(PM_XCHANGE_WEBSERVICE_OBJECT);
                session.removeAttribute(PM_XCHANGE_WEBSERVICE_URL);
            }

        }

        createPmXchangeService(xchangeServiceUrl);

    }

    /**
     * Constructor
     * Creates the webservice handle without a session
     * @param xchangeServiceUrl
     */
    PMXchangeServiceMethods(String xchangeServiceUrl) {
        // With no session, the handle is always located anew and never cached.
        createPmXchangeService(xchangeServiceUrl);
    }

    /**
     * Constructor
     * Uses the webservice URL stored in the session
     */
    PMXchangeServiceMethods(HttpSession session) throws PMXchangeServiceUrlNotFoundException {

        this.session = session;

        // No URL is passed in, so this relies on an earlier instance in the same session having
        // stored one.
        String xchangeServiceUrl = (String) session.getAttribute(PM_XCHANGE_WEBSERVICE_URL);

        // With no cached URL there is nothing to connect to, so construction fails and the factory
        // passes the exception on to its caller.
        if (xchangeServiceUrl != null)
            createPmXchangeService(xchangeServiceUrl);
        else
            throw new PMXchangeServiceUrlNotFoundException("Cannot find xchange webservice url");

    }

    /**
     * Reuses the webservice object cached in the session, or creates a new one
     */
    private void createPmXchangeService(String xchangeServiceUrl) {

        // In the reuse branch the URL is taken from the session rather than the argument; the
        // first constructor has already removed a cache built for a different URL, so the two
        // agree there.
        if (session == null || session.getAttribute(PM_XCHANGE_WEBSERVICE_OBJECT) == null) {
            pmXchangeServiceUrl = xchangeServiceUrl;
            initializeXcProjectService();
        } else {
            pmXchangeService = (IPMXchangeService) session.getAttribute(PM_XCHANGE_WEBSERVICE_OBJECT);
            pmXchangeServiceUrl = (String) session.getAttribute(PM_XCHANGE_WEBSERVICE_URL);
        }

    }

    /**
     * 
     * @return IPMXchangeService
     */
    private IPMXchangeService initializeXcProjectService() {

        try {
            // The only place a new handle is created. It is cached only after the locator returns
            // without a WebServiceException.
            pmXchangeService = PMXchangeServiceLocator.getXTMXchangeService(pmXchangeServiceUrl);
            if (session != null) {
                session.setAttribute(PM_XCHANGE_WEBSERVICE_OBJECT, pmXchangeService);
                session.setAttribute(PM_XCHANGE_WEBSERVICE_URL, pmXchangeServiceUrl);
            }
        } catch (WebServiceException wse) {
            // The failure is only logged, and nothing is cached, so the next instance in the
            // session tries the locator again.
            logger.error(ExceptionUtil.getStackTrace(wse));
        }
        return pmXchangeService;

    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.calrario.webservices.mediators.pmxchange.IPMXchangeServiceMethods
     * #getRegistrationDto
     * (com.calrario.webservice.common.api.LoginAPI)
     */
    @Override
    public XchangeGetRegistrationDtoResponseAPI getRegistrationDto(LoginAPI loginAPI)
            throws PMWAuthenticationException, PMWIllegalParametersException, PMWProcessingException {
        // Pure pass-through: the login object goes to the remote service unchanged, and the
        // service's PMW exceptions reach the caller as thrown.
        XchangeGetRegistrationDtoResponseAPI registrationDto = pmXchangeService
                .getRegistrationDto(loginAPI);
        return registrationDto;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.calrario.webservices.mediators.pmxchange.IPMXchangeServiceMethods
     * #register(com.calrario.webservice.common.api.LoginAPI,
     * com.calrario.webservice.pmxchange.api.XchangeRegisterRequestAPI)
     */
    @Override
    public XchangeRegisterResponseAPI register(LoginAPI loginAPI,
            XchangeRegisterRequestAPI registerAPI) throws PMWAuthenticationException,
            PMWIllegalParametersException, PMWProcessingException {


        // The same pass-through as getRegistrationDto, with the request object forwarded as given.
        XchangeRegisterResponseAPI registerResponse = pmXchangeService
                .register(loginAPI, registerAPI);
        return registerResponse;
    }

    /*
     * (non-Javadoc)
     * 
     * @seecom.calrario.webservices.mediators.pmxchange.IPMXchangeServiceMethods#
     * acceptAndCreateLinguist
     * (com.calrario.webservice.common.api.LoginAPI,com.calrario
     * .webservice.pmxchange.api.XchangeAcceptAndCreateLinguistRequestAPI)
     */
    @Override
    public XchangeAcceptAndCreateLinguistResponseAPI acceptAndCreateLinguist(LoginAPI loginAPI,
            XchangeAcceptAndCreateLinguistRequestAPI acceptAPI)
            throws PMWAuthenticationException, PMWIllegalParametersException,
            PMWProcessingException {
        XchangeAcceptAndCreateLinguistResponseAPI acceptResponse = pmXchangeService
                .acceptAndCreateLinguist(loginAPI, acceptAPI);
        return acceptResponse;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.calrario.webservices.mediators.pmxchange.IPMXchangeServiceMethods#
     * acceptAndCreateLsp
     * (com.calrario.webservice.common.api.LoginAPI,com.calrario.webservice
     * .pmxchange.api.XchangeAcceptAndCreateLspRequestAPI)
     */
    @Override
    public XchangeAcceptAndCreateLspResponseAPI acceptAndCreateLsp(LoginAPI loginAPI,
            XchangeAcceptAndCreateLspRequestAPI acceptAPI) throws PMWAuthenticationException,
            PMWIllegalParametersException, PMWProcessingException {
        XchangeAcceptAndCreateLspResponseAPI acceptResponse = pmXchangeService
                .acceptAndCreateLsp(loginAPI, acceptAPI);
        return acceptResponse;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.calrario.webservices.mediators.pmxchange.IPMXchangeServiceMethods#
     * createContractorLsp
     * (com.calrario.webservice.common.api.LoginAPI,com.calrario.webservice
     * .pmxchange.api.XchangeCreateContractorLspRequestAPI)
     */
    @Override
    public XchangeCreateContractorLspResponseAPI createContractorLsp(LoginAPI loginAPI,
            XchangeCreateContractorLspRequestAPI contractorLspAPI)
            throws PMWAuthenticationException, PMWIllegalParametersException,
            PMWProcessingException {
        // Like the other operations, the result is returned exactly as the remote service produced
        // it.
        XchangeCreateContractorLspResponseAPI createContractorLsp = pmXchangeService
                .createContractorLsp(loginAPI, contractorLspAPI);
        return createContractorLsp;
    }
}
