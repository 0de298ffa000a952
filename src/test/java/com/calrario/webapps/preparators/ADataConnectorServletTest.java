/*
 * Runs ADataConnectorServlet in an embedded Jetty server whose getCommand is served by a small
 * factory for two commands. Requests go through ConnectorUtils and Administration2PMConnector. The
 * test checks the XML envelope on success, the COMMAND_NOT_FOUND error for a command the factory
 * doesn't know, and that the sent object reaches its command. A request-authorizer endpoint is
 * published first, and the system property naming it is set before the server starts.
 */
package com.calrario.webapps.preparators;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calrario.stubs.RequestAuthorizerStandIn;
import com.calrario.webappcommon.pmadministration.Administration2PMConnector;
import com.calrario.webappcommon.pmadministration.AdministrationConstants;
import com.calrario.webappcommon.pmadministration.PMAction;
import com.calrario.webapps.preparators.pm.connector.PMConnectorCommandsEnum;
import com.calrario.webapps.preparators.pm.connector.XTMPortalConnectorCommandsEnum;
import com.calrario.webapps.preparators.pm.connector.exceptions.PMConnectorException;
import com.calrario.webapps.preparators.pm.connector.tos.GlobalMessageTO;
import com.calrario.webapps.preparators.saas.SaaSConnectorCommands;
import com.calrario.webapps.preparators.saas.SaaSLoginDTO;

import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.xml.ws.Endpoint;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.junit.jupiter.api.Test;

class ADataConnectorServletTest {

	/**
	 * The calling application's one command: resets the pricing of the client it was sent.
	 */
	static class ResetPricingCommand implements IConnectorCommand {
		/**
		 * getResult reads this field, so setInitialRequestParameter has to run before it. Until
		 * then the field is null and getResult would fail.
		 */
		private SaaSLoginDTO login;

		@Override
		public void execute() {
		}

		@Override
		public String getResult() {
			return "<reset>" + login.getClient() + "</reset>";
		}

		@Override
		public void setInitialRequestParameter(Object requestParameter) {
			login = (SaaSLoginDTO) requestParameter;
		}
	}

	/**
	 * The project manager's command that shows a system message to every user; keeps the message it was sent.
	 */
	static class GlobalMessageCommand implements IConnectorCommand {
		/**
		 * The field is static so the test thread can read what the servlet's request thread
		 * received. All instances share it, and the last request wins.
		 */
		static GlobalMessageTO received;

		@Override
		public void execute() {
		}

		@Override
		public String getResult() {
			return "<shown>" + received.getTitle() + "</shown>";
		}

		@Override
		public void setInitialRequestParameter(Object requestParameter) {
			received = (GlobalMessageTO) requestParameter;
		}
	}

	static class CommandFactory extends AConnectorCommandFactory {
		/**
		 * Commands are picked by comparing the type with each enum's toString. prepareCommand
		 * loads the request's object as the given class into the command. Any other type yields
		 * null, which the servlet answers with COMMAND_NOT_FOUND, as the refused call shows.
		 */
		static IConnectorCommand create(String commandType, HttpServletRequest request) throws ConnectorCommandException {
			IConnectorCommand command = null;
			if (SaaSConnectorCommands.RESET_PRICING.toString().equals(commandType)) {
				command = new ResetPricingCommand();
				prepareCommand(request, command, SaaSLoginDTO.class);
			} else if (PMConnectorCommandsEnum.SEND_GLOBAL_MESSAGE.toString().equals(commandType)) {
				command = new GlobalMessageCommand();
				prepareCommand(request, command, GlobalMessageTO.class);
			}
			return command;
		}
	}

	@Test
	void commandSentWithItsObjectRunsAndUnknownCommandIsRefused() throws Exception {
		String authorizerUrl;
		// Port 0 lets the OS pick a free port, and the socket is closed at once so the endpoint
		// can bind that port.
		try (ServerSocket socket = new ServerSocket(0)) {
			authorizerUrl = "http://127.0.0.1:" + socket.getLocalPort() + "/request-authorizer/services/Request-authorizer";
		}
		Endpoint authorizer = RequestAuthorizerStandIn.publish(authorizerUrl);
		System.setProperty("links/request-authorizer-webservice", authorizerUrl);
		// Jetty also binds an ephemeral port, which is read back from the first connector once the
		// server has started.
		Server server = new Server(0);
		ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
		context.setContextPath("/project-manager-gui");
		// This anonymous subclass hands command lookup to the factory. It is mounted at the path
		// ConnectorUtils calls under the "/project-manager-gui" context.
		context.addServlet(new ServletHolder(new ADataConnectorServlet() {
			@Override
			protected IConnectorCommand getCommand(String commandType, HttpServletRequest request) throws ConnectorCommandException {
				return CommandFactory.create(commandType, request);
			}
		}), "/" + ConnectorUtils.PM_DATA_CONNECTOR_SERVLET);
		server.setHandler(context);
		server.start();
		try {
			String host = "127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
			String appUrl = "http://" + host + "/project-manager-gui/";
			SaaSLoginDTO login = new SaaSLoginDTO();
			login.setClient("company");

			// The command's own result is appended after <result>success</result> inside the
			// response element.
			String response = ConnectorUtils.runDataConnectorServlet(appUrl, login, SaaSConnectorCommands.RESET_PRICING);
			assertEquals("<response><result>success</result><reset>company</reset></response>", response);
			// A success response parses without throwing.
			ConnectorUtils.parseSimpleServletResponse(response);

			// REMOVE_PMCLIENT has no branch in the factory, so getCommand returns null.
			String refused = ConnectorUtils.runDataConnectorServlet(appUrl, login, XTMPortalConnectorCommandsEnum.REMOVE_PMCLIENT);
			assertEquals("<response><result>error</result><msg>COMMAND_NOT_FOUND</msg></response>", refused);
			assertThrows(PMConnectorException.class, () -> ConnectorUtils.parseSimpleServletResponse(refused));

			Map<String, String> message = new HashMap<String, String>();
			message.put(AdministrationConstants.MESSAGE_TITLE, "Maintenance");
			message.put(AdministrationConstants.MESSAGE_CONTENT, "Tonight");
			// The connector takes a bare host and port, builds the global message from the map's
			// title and content keys, and reports true on success.
			assertTrue(new Administration2PMConnector(host, PMAction.ADD_SYSTEM_MESSAGE, message).executeAction());
			assertEquals("Maintenance", GlobalMessageCommand.received.getTitle());
			assertEquals("Tonight", GlobalMessageCommand.received.getContent());
		} finally {
			// The server stops before the endpoint, and the property is cleared so it does not
			// leak into other tests.
			server.stop();
			authorizer.stop();
			System.clearProperty("links/request-authorizer-webservice");
		}
	}
}
