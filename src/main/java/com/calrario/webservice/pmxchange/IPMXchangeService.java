/*
 * JAX-WS interface that PMXchangeServiceLocator uses as the type of its client port. Each
 * operation takes a LoginAPI first and declares the same three checked exceptions: authentication
 * for a refused login, illegal parameters for an unknown name or a missing value, and processing
 * for a failure on a valid request. The operations chain through ids. register yields a
 * registrationId, which the two accept requests carry. The clientId that acceptAndCreateLsp
 * returns is what createContractorLsp carries as lspClientId.
 */
package com.calrario.webservice.pmxchange;

import com.calrario.webservice.common.api.LoginAPI;
import com.calrario.webservice.common.exceptions.PMWAuthenticationException;
import com.calrario.webservice.common.exceptions.PMWIllegalParametersException;
import com.calrario.webservice.common.exceptions.PMWProcessingException;
import com.calrario.webservice.pmxchange.api.XchangeAcceptAndCreateLinguistRequestAPI;
import com.calrario.webservice.pmxchange.api.XchangeAcceptAndCreateLinguistResponseAPI;
import com.calrario.webservice.pmxchange.api.XchangeAcceptAndCreateLspRequestAPI;
import com.calrario.webservice.pmxchange.api.XchangeAcceptAndCreateLspResponseAPI;
import com.calrario.webservice.pmxchange.api.XchangeCreateContractorLspRequestAPI;
import com.calrario.webservice.pmxchange.api.XchangeCreateContractorLspResponseAPI;
import com.calrario.webservice.pmxchange.api.XchangeGetRegistrationDtoResponseAPI;
import com.calrario.webservice.pmxchange.api.XchangeRegisterRequestAPI;
import com.calrario.webservice.pmxchange.api.XchangeRegisterResponseAPI;

import javax.jws.WebService;

/**
 * The project manager's exchange web service: registrations with the exchange and the users,
 * clients and contractors made from them.
 */
@WebService
public interface IPMXchangeService {

	/**
	 * Takes no request object; the login alone selects whose registration comes back.
	 */
	XchangeGetRegistrationDtoResponseAPI getRegistrationDto(LoginAPI loginAPI)
			throws PMWAuthenticationException, PMWIllegalParametersException, PMWProcessingException;

	XchangeRegisterResponseAPI register(LoginAPI loginAPI, XchangeRegisterRequestAPI registerAPI)
			throws PMWAuthenticationException, PMWIllegalParametersException, PMWProcessingException;

	XchangeAcceptAndCreateLinguistResponseAPI acceptAndCreateLinguist(LoginAPI loginAPI,
			XchangeAcceptAndCreateLinguistRequestAPI acceptAPI)
			throws PMWAuthenticationException, PMWIllegalParametersException, PMWProcessingException;

	XchangeAcceptAndCreateLspResponseAPI acceptAndCreateLsp(LoginAPI loginAPI, XchangeAcceptAndCreateLspRequestAPI acceptAPI)
			throws PMWAuthenticationException, PMWIllegalParametersException, PMWProcessingException;

	/**
	 * The lspClientId names the client that is to become a contractor of the login's own client.
	 */
	XchangeCreateContractorLspResponseAPI createContractorLsp(LoginAPI loginAPI,
			XchangeCreateContractorLspRequestAPI contractorLspAPI)
			throws PMWAuthenticationException, PMWIllegalParametersException, PMWProcessingException;
}
