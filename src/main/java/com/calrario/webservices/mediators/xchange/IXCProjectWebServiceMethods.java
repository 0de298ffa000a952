package com.calrario.webservices.mediators.xchange;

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

/**
 * Contract for calls to the xchange project web service, each made on behalf of a login or as a
 * registration.
 */
public interface IXCProjectWebServiceMethods {

	/**
	 * Publish project based on XCProjectAPI on behalf of the user described by the login api.
	 * @param xcProjectAPI - informations about project
	 * @param xcLoginAPI - informations about who creates project
	 * @return response api of the published project
	 * @throws XCWAuthenticationException - if there are problems with authentication
	 * @throws XCWException - if the webservice fails
	 */
	public XCPublishProjectResponseAPI publishProject(final XCProjectAPI xcProjectAPI, final XCLoginAPI xcLoginAPI)
			throws XCWAuthenticationException, XCWException;

	/**
	 * Update project activity on behalf of the user described by the login api.
	 * @param xcUpdateActivityAPI - activity update
	 * @param xcLoginAPI - informations about who updates project
	 * @return response api of the update
	 * @throws XCWAuthenticationException - if there are problems with authentication
	 * @throws XCWException - if the webservice fails or is not available
	 */
	public XCUpdateProjectResponseAPI updateProjectActivity(final XCUpdateActivityAPI xcUpdateActivityAPI,
			final XCLoginAPI xcLoginAPI) throws XCWAuthenticationException, XCWException;

	/**
	 * Update project language activity on behalf of the user described by the login api.
	 * @param xcUpdateActivityAPI - activity update
	 * @param xcLoginAPI - informations about who updates project language
	 * @return response api of the update
	 * @throws XCWAuthenticationException - if there are problems with authentication
	 * @throws XCWException - if the webservice fails or is not available
	 */
	public XCUpdateProjectLanguageResponseAPI updateProjectLanguageActivity(final XCUpdateActivityAPI xcUpdateActivityAPI,
			final XCLoginAPI xcLoginAPI) throws XCWAuthenticationException, XCWException;

	/**
	 * Register new freelancer user.
	 * @param registerFreelancer - freelancer registration request
	 * @return XCRegisterFreelancerResponseAPI
	 * @throws XCWException - if the webservice fails or is not available
	 */
	public XCRegisterFreelancerResponseAPI registerFreelancer(final XCRegisterFreelancerRequestAPI registerFreelancer)
			throws XCWException;

	/**
	 * Register company.
	 * @param companyRegister - company registration request
	 * @return XCRegisterCompanyResponseAPI
	 * @throws XCWException - if the webservice fails or is not available
	 */
	public XCRegisterCompanyResponseAPI registerCompany(final XCRegisterCompanyRequestAPI companyRegister)
			throws XCWException;
}
