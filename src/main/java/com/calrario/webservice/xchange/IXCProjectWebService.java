/*
 * Declares the SOAP calls of the exchange project service, for which XCProjectWebServiceLocator
 * builds client ports. The three project calls carry an XCLoginAPI and may fail with
 * XCWAuthenticationException, while both registration calls take no login and declare only
 * XCWException. @WebService leaves the namespace to the JAX-WS default, which is derived from this
 * package and hardcoded in the locator, so moving the interface breaks that lookup.
 */
package com.calrario.webservice.xchange;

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

import javax.jws.WebService;

/**
 * The exchange's project web service: publishing projects, switching them on and off, and
 * registering freelancers and companies.
 */
@WebService
public interface IXCProjectWebService {

	/**
	 * The returned projectId is the value XCUpdateActivityAPI carries in the two activity calls.
	 */
	XCPublishProjectResponseAPI publishProject(XCProjectAPI xcProjectAPI, XCLoginAPI xcLoginAPI)
			throws XCWAuthenticationException, XCWException;

	XCUpdateProjectResponseAPI updateProjectActivity(XCUpdateActivityAPI xcUpdateActivityAPI, XCLoginAPI xcLoginAPI)
			throws XCWAuthenticationException, XCWException;

	/**
	 * Answers with the project id, the target language and that language's active flag.
	 */
	XCUpdateProjectLanguageResponseAPI updateProjectLanguageActivity(XCUpdateActivityAPI xcUpdateActivityAPI,
			XCLoginAPI xcLoginAPI) throws XCWAuthenticationException, XCWException;

	XCRegisterFreelancerResponseAPI registerFreelancer(XCRegisterFreelancerRequestAPI registerFreelancer)
			throws XCWException;

	XCRegisterCompanyResponseAPI registerCompany(XCRegisterCompanyRequestAPI companyRegister) throws XCWException;
}
