// Stands in for the family's PM exchange web service (not served by any registry): keeps the
// registrations it is sent and the linguists, clients and contractors made from them.
package com.calrario.stubs;

import com.calrario.webservice.common.api.LoginAPI;
import com.calrario.webservice.common.exceptions.PMWAuthenticationException;
import com.calrario.webservice.common.exceptions.PMWIllegalParametersException;
import com.calrario.webservice.pmxchange.IPMXchangeService;
import com.calrario.webservice.pmxchange.api.XchangeAcceptAndCreateLinguistRequestAPI;
import com.calrario.webservice.pmxchange.api.XchangeAcceptAndCreateLinguistResponseAPI;
import com.calrario.webservice.pmxchange.api.XchangeAcceptAndCreateLspRequestAPI;
import com.calrario.webservice.pmxchange.api.XchangeAcceptAndCreateLspResponseAPI;
import com.calrario.webservice.pmxchange.api.XchangeCreateContractorLspRequestAPI;
import com.calrario.webservice.pmxchange.api.XchangeCreateContractorLspResponseAPI;
import com.calrario.webservice.pmxchange.api.XchangeGetRegistrationDtoResponseAPI;
import com.calrario.webservice.pmxchange.api.XchangeRegisterRequestAPI;
import com.calrario.webservice.pmxchange.api.XchangeRegisterResponseAPI;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.jws.WebService;
import javax.xml.ws.Endpoint;

/**
 * In-memory PM exchange service. A registration is kept for the login's client until it is
 * accepted; an accepted one makes a linguist or a language service provider client, which a
 * client may then take as its contractor.
 */
@WebService(endpointInterface = "com.calrario.webservice.pmxchange.IPMXchangeService", targetNamespace = "http://pmxchange.webservice.calrario.com/",
		serviceName = "PMXchangeService", portName = "PMXchangeServicePort")
public class PMXchangeStandIn implements IPMXchangeService {

	private final AtomicInteger ids = new AtomicInteger();
	private final Map<String, XchangeRegisterRequestAPI> registrations = new ConcurrentHashMap<>();
	private final Map<String, String> registrationOfClient = new ConcurrentHashMap<>();
	private final Set<String> lspClients = ConcurrentHashMap.newKeySet();

	public static Endpoint publish(String url) {
		return Endpoint.publish(url, new PMXchangeStandIn());
	}

	private static void checkLogin(LoginAPI login) throws PMWAuthenticationException {
		if (login == null || isBlank(login.getClient()) || isBlank(login.getUsername()) || isBlank(login.getPassword())) {
			throw new PMWAuthenticationException("Login refused");
		}
	}

	private static boolean isBlank(String value) {
		return value == null || value.trim().isEmpty();
	}

	private String newId(String kind) {
		return kind + "-" + ids.incrementAndGet();
	}

	private XchangeRegisterRequestAPI accept(LoginAPI login, String registrationId)
			throws PMWAuthenticationException, PMWIllegalParametersException {
		checkLogin(login);
		XchangeRegisterRequestAPI registration = registrationId == null ? null : registrations.remove(registrationId);
		if (registration == null) {
			throw new PMWIllegalParametersException("No pending registration " + registrationId);
		}
		return registration;
	}

	@Override
	public XchangeGetRegistrationDtoResponseAPI getRegistrationDto(LoginAPI loginAPI)
			throws PMWAuthenticationException, PMWIllegalParametersException {
		checkLogin(loginAPI);
		String registrationId = registrationOfClient.get(loginAPI.getClient());
		XchangeRegisterRequestAPI registration = registrationId == null ? null : registrations.get(registrationId);
		if (registration == null) {
			throw new PMWIllegalParametersException("No pending registration for client " + loginAPI.getClient());
		}
		XchangeGetRegistrationDtoResponseAPI response = new XchangeGetRegistrationDtoResponseAPI();
		response.setRegistrationId(registrationId);
		response.setCompanyName(registration.getCompanyName());
		response.setEmail(registration.getEmail());
		return response;
	}

	@Override
	public XchangeRegisterResponseAPI register(LoginAPI loginAPI, XchangeRegisterRequestAPI registerAPI)
			throws PMWAuthenticationException, PMWIllegalParametersException {
		checkLogin(loginAPI);
		if (registerAPI == null || isBlank(registerAPI.getCompanyName()) || isBlank(registerAPI.getEmail())) {
			throw new PMWIllegalParametersException("A registration needs a company name and an e-mail");
		}
		String registrationId = newId("registration");
		registrations.put(registrationId, registerAPI);
		registrationOfClient.put(loginAPI.getClient(), registrationId);
		XchangeRegisterResponseAPI response = new XchangeRegisterResponseAPI();
		response.setRegistrationId(registrationId);
		return response;
	}

	@Override
	public XchangeAcceptAndCreateLinguistResponseAPI acceptAndCreateLinguist(LoginAPI loginAPI,
			XchangeAcceptAndCreateLinguistRequestAPI acceptAPI)
			throws PMWAuthenticationException, PMWIllegalParametersException {
		accept(loginAPI, acceptAPI.getRegistrationId());
		XchangeAcceptAndCreateLinguistResponseAPI response = new XchangeAcceptAndCreateLinguistResponseAPI();
		response.setUserId(newId("linguist"));
		return response;
	}

	@Override
	public XchangeAcceptAndCreateLspResponseAPI acceptAndCreateLsp(LoginAPI loginAPI,
			XchangeAcceptAndCreateLspRequestAPI acceptAPI) throws PMWAuthenticationException, PMWIllegalParametersException {
		accept(loginAPI, acceptAPI.getRegistrationId());
		String clientId = newId("lsp");
		lspClients.add(clientId);
		XchangeAcceptAndCreateLspResponseAPI response = new XchangeAcceptAndCreateLspResponseAPI();
		response.setClientId(clientId);
		return response;
	}

	@Override
	public XchangeCreateContractorLspResponseAPI createContractorLsp(LoginAPI loginAPI,
			XchangeCreateContractorLspRequestAPI contractorLspAPI)
			throws PMWAuthenticationException, PMWIllegalParametersException {
		checkLogin(loginAPI);
		if (!lspClients.contains(contractorLspAPI.getLspClientId())) {
			throw new PMWIllegalParametersException("No language service provider client " + contractorLspAPI.getLspClientId());
		}
		XchangeCreateContractorLspResponseAPI response = new XchangeCreateContractorLspResponseAPI();
		response.setContractorId(newId("contractor"));
		return response;
	}
}
