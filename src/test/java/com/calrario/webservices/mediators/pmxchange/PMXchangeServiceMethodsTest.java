/*
 * Walks one company through the exchange service, using the client that
 * PMXchangeServiceMethodsFactory creates for an endpoint published on a free local port. The
 * company registers, the registration is read back by login, and accepting it creates an LSP
 * client, for which a contractor is then created. Each call depends on an id returned by the call
 * before it. Accepting the same registration a second time is expected to fail with
 * PMWIllegalParametersException.
 */
package com.calrario.webservices.mediators.pmxchange;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.calrario.stubs.PMXchangeStandIn;
import com.calrario.webservice.common.api.LoginAPI;
import com.calrario.webservice.common.exceptions.PMWIllegalParametersException;
import com.calrario.webservice.pmxchange.api.XchangeAcceptAndCreateLspRequestAPI;
import com.calrario.webservice.pmxchange.api.XchangeCreateContractorLspRequestAPI;
import com.calrario.webservice.pmxchange.api.XchangeGetRegistrationDtoResponseAPI;
import com.calrario.webservice.pmxchange.api.XchangeRegisterRequestAPI;

import java.net.ServerSocket;

import javax.xml.ws.Endpoint;

import org.junit.jupiter.api.Test;

class PMXchangeServiceMethodsTest {

	@Test
	void registrationBecomesContractor() throws Exception {
		String url;
		// Port 0 picks a free port; the socket is closed before the endpoint binds that port.
		try (ServerSocket socket = new ServerSocket(0)) {
			url = "http://127.0.0.1:" + socket.getLocalPort() + "/pmxchange-ws/services/PMXchangeService";
		}
		Endpoint endpoint = PMXchangeStandIn.publish(url);
		try {
			IPMXchangeServiceMethods methods = PMXchangeServiceMethodsFactory.createInstance(url);
			LoginAPI login = new LoginAPI();
			login.setClient("client");
			login.setUsername("user");
			login.setPassword("pass");
			XchangeRegisterRequestAPI register = new XchangeRegisterRequestAPI();
			register.setCompanyName("Lsp Ltd");
			register.setEmail("office@lsp.example");
			String registrationId = methods.register(login, register).getRegistrationId();

			// The registration is looked up by login alone, so it must carry the id that register
			// just returned.
			XchangeGetRegistrationDtoResponseAPI registration = methods.getRegistrationDto(login);
			assertEquals(registrationId, registration.getRegistrationId());
			assertEquals("Lsp Ltd", registration.getCompanyName());

			XchangeAcceptAndCreateLspRequestAPI accept = new XchangeAcceptAndCreateLspRequestAPI();
			accept.setRegistrationId(registrationId);
			XchangeCreateContractorLspRequestAPI contractor = new XchangeCreateContractorLspRequestAPI();
			// The client id returned when the registration is accepted is what ties the new
			// contractor to that LSP.
			contractor.setLspClientId(methods.acceptAndCreateLsp(login, accept).getClientId());
			assertNotNull(methods.createContractorLsp(login, contractor).getContractorId());

			// A registration that has already been accepted is refused.
			assertThrows(PMWIllegalParametersException.class, () -> methods.acceptAndCreateLsp(login, accept));
		} finally {
			// Stopping the endpoint in finally frees the port even when an assertion fails.
			endpoint.stop();
		}
	}
}
