/*
 * Checks that the PM and SaaS administration connectors post their actions to an application's
 * dataConnector servlets and report success or failure. A request-authorizer web service and a
 * listening application are started once on free loopback ports; the authorizer's URL reaches the
 * connectors through a system property and reaches the application directly. The application
 * records each command it receives, in order, so the test can read back path, command name and
 * payload.
 */
package com.calrario.webappcommon.pmadministration;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calrario.stubs.AdministeredApplicationStandIn;
import com.calrario.stubs.RequestAuthorizerStandIn;
import com.calrario.webappcommon.saasadministration.Administration2SaaSConnector;
import com.calrario.webappcommon.saasadministration.SaaSAction;

import java.net.ServerSocket;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.ws.Endpoint;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class AdministrationConnectorsTest {

	private static Endpoint authorizer;
	private static AdministeredApplicationStandIn application;
	private static String applicationHost;

	/**
	 * Binds port 0, reads the port the OS gave and closes the socket, so the port is free to bind
	 * again.
	 */
	private static int freePort() throws Exception {
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}

	@BeforeAll
	static void start() throws Exception {
		String authorizerUrl = "http://127.0.0.1:" + freePort() + "/request-authorizer/services/Request-authorizer";
		authorizer = RequestAuthorizerStandIn.publish(authorizerUrl);
		// Connectors read the authorizer address from this property; it is cleared in stop.
		System.setProperty("links/request-authorizer-webservice", authorizerUrl);
		int port = freePort();
		application = new AdministeredApplicationStandIn(port, authorizerUrl);
		applicationHost = "127.0.0.1:" + port;
	}

	@AfterAll
	static void stop() {
		application.stop();
		authorizer.stop();
		System.clearProperty("links/request-authorizer-webservice");
	}

	@Test
	void actionsArePostedWithTheirObjectAndTheAnswersRead() {
		Map<String, String> message = new HashMap<String, String>();
		message.put(AdministrationConstants.MESSAGE_TITLE, "Maintenance");
		message.put(AdministrationConstants.MESSAGE_CONTENT, "Tonight");
		// The message map's title and content go along as the action's object; ENABLE_LOGS needs
		// none, so null is passed.
		assertTrue(new Administration2PMConnector(applicationHost, PMAction.ADD_SYSTEM_MESSAGE, message).executeAction());
		assertTrue(new Administration2PMConnector(applicationHost, PMAction.ENABLE_LOGS, null).executeAction());
		assertTrue(new Administration2SaaSConnector(Collections.singletonList(applicationHost), SaaSAction.RESET_PRICING, null).executeAction());

		List<String> commands = application.getCommands();
		// Three calls give three commands, in the same order.
		assertEquals(3, commands.size());
		// ADD_SYSTEM_MESSAGE is sent as SEND_GLOBAL_MESSAGE to the project manager servlet, with
		// title and content in the payload.
		assertTrue(commands.get(0).startsWith("/project-manager-gui/dataConnector.serv SEND_GLOBAL_MESSAGE "), commands.get(0));
		assertTrue(commands.get(0).contains("Maintenance") && commands.get(0).contains("Tonight"), commands.get(0));
		// ENABLE_LOGS turns into an update of the SHOW_XTM_DEBUG_LOGS system variable.
		assertTrue(commands.get(1).contains("UPDATE_SYSTEM_VARIABLE") && commands.get(1).contains("SHOW_XTM_DEBUG_LOGS"), commands.get(1));
		// The SaaS connector posts RESET_PRICING to the saas-manager servlet.
		assertTrue(commands.get(2).startsWith("/saas-manager/dataConnector.serv RESET_PRICING"), commands.get(2));
	}

	@Test
	void unreachableOrUnhandledActionsFail() throws Exception {
		// Nothing listens on a fresh free port, so the connector returns false instead of
		// throwing.
		assertFalse(new Administration2PMConnector("127.0.0.1:" + freePort(), PMAction.SHUTDOWN, null).executeAction());
		// The application does not handle RELOAD_LOCALE, which also gives false.
		assertFalse(new Administration2PMConnector(applicationHost, PMAction.RELOAD_LOCALE, null).executeAction());
	}

}
