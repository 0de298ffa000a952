/*
 * Checks that PMPreparator stores a PM login with the request authorizer service and returns a
 * link to the external login action whose request_id reads that login back. The service is
 * published on a free local port before each test and stopped after it. The test expects username
 * and client to survive the round trip, the password to stay null, and an unknown request id to
 * give null.
 */
package com.calrario.webapps.preparators.pm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calrario.stubs.RequestAuthorizerStandIn;
import com.calrario.webservices.mediators.reqauthorizer.ReqAuthorizerWebserviceMethods;

import java.net.ServerSocket;

import javax.xml.ws.Endpoint;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PMPreparatorTest {

	private Endpoint endpoint;
	private String url;

	@BeforeEach
	void publish() throws Exception {
		// Port 0 picks a free port; the socket is closed before the endpoint binds that port.
		try (ServerSocket socket = new ServerSocket(0)) {
			url = "http://127.0.0.1:" + socket.getLocalPort() + "/request-authorizer/services/Request-authorizer";
		}
		endpoint = RequestAuthorizerStandIn.publish(url);
	}

	@AfterEach
	void stop() {
		endpoint.stop();
	}

	@Test
	void linkCarriesIdOfStoredLogin() {
		PMLoginTO dto = new PMLoginTO();
		dto.setUsername("user");
		dto.setClient("company");
		PMPreparator preparator = new PMPreparator("http://pm/project-manager-gui", "external-login.action", dto);
		// The link is read only after process has run against the service at url.
		preparator.process(url);

		String link = preparator.getUrlParameters();
		String prefix = "http://pm/project-manager-gui/external-login.action?request_id=";
		assertTrue(link.startsWith(prefix), link);
		// Everything after the fixed prefix is the request id, so taking the substring at the
		// prefix length extracts it.
		PMLoginTO stored = (PMLoginTO) new ReqAuthorizerWebserviceMethods(url)
				.getRequestAttributesObject(link.substring(prefix.length()), PMLoginTO.class);
		assertEquals("user", stored.getUsername());
		assertEquals("company", stored.getClient());
		assertNull(stored.getPassword());
	}

	@Test
	void unknownRequestIdGivesNothing() {
		assertNull(new ReqAuthorizerWebserviceMethods(url).getRequestAttributesMap("no-such-id"));
	}
}
