package com.calrario.webservices.mediators.pmxchange;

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

/**
 * Contract for the PM Xchange webservice calls; every method takes the caller's login and may fail
 * with authentication, parameter or processing errors.
 */
public interface IPMXchangeServiceMethods {

    /**
     * For Get Registration Dto API
     * 
     * @param loginAPI
     * @throws PMWAuthenticationException
     * @throws PMWIllegalParametersException
     * @throws PMWProcessingException
     */
    XchangeGetRegistrationDtoResponseAPI getRegistrationDto(LoginAPI loginAPI)
            throws PMWAuthenticationException, PMWIllegalParametersException,
            PMWProcessingException;

    /**
     * For Register API
     * 
     * @param loginAPI
     * @param registerAPI
     * @throws PMWAuthenticationException
     * @throws PMWIllegalParametersException
     * @throws PMWProcessingException
     */
    XchangeRegisterResponseAPI register(LoginAPI loginAPI,
            XchangeRegisterRequestAPI registerAPI)
            throws PMWAuthenticationException, PMWIllegalParametersException,
            PMWProcessingException;

    /**
     * For Accept And CreateLinguist API
     * 
     * @param loginAPI
     * @param acceptAPI
     * @throws PMWAuthenticationException
     * @throws PMWIllegalParametersException
     * @throws PMWProcessingException
     */
    XchangeAcceptAndCreateLinguistResponseAPI acceptAndCreateLinguist(
            LoginAPI loginAPI, XchangeAcceptAndCreateLinguistRequestAPI acceptAPI)
            throws PMWAuthenticationException, PMWIllegalParametersException,
            PMWProcessingException;

    /**
     * For Accept And Create Lsp API
     * 
     * @param loginAPI
     * @param acceptAPI
     * @throws PMWAuthenticationException
     * @throws PMWIllegalParametersException
     * @throws PMWProcessingException
     */
    XchangeAcceptAndCreateLspResponseAPI acceptAndCreateLsp(LoginAPI loginAPI,
            XchangeAcceptAndCreateLspRequestAPI acceptAPI)
            throws PMWAuthenticationException, PMWIllegalParametersException,
            PMWProcessingException;

    /**
     * For CreateContractor Lsp API
     * 
     * @param loginAPI
     * @param contractorLspAPI
     * @throws PMWAuthenticationException
     * @throws PMWIllegalParametersException
     * @throws PMWProcessingException
     */
    XchangeCreateContractorLspResponseAPI createContractorLsp(LoginAPI loginAPI,
            XchangeCreateContractorLspRequestAPI contractorLspAPI)
            throws PMWAuthenticationException, PMWIllegalParametersException,
            PMWProcessingException;
}
