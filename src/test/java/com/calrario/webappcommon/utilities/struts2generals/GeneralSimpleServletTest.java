package com.calrario.webappcommon.utilities.struts2generals;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.calrario.webappcommon.passwordedservlets.ShutdownManager;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.junit.jupiter.api.Test;

class GeneralSimpleServletTest {

	@Test
	void shutdownModeAnswersTheErrorInsteadOfRunning() throws Exception {
		Server server = new Server(0);
		ServletContextHandler context = new ServletContextHandler();
		context.addServlet(new ServletHolder(new GeneralSimpleServlet() {
			@Override
			public void realExecute(HttpServletRequest request, HttpServletResponse response) {
				getOutputString(request).append("ran");
			}
		}), "/simple");
		server.setHandler(context);
		server.start();
		ShutdownManager.enableShutdownMode();
		try {
			URI uri = URI.create("http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/simple");
			HttpResponse<String> response = HttpClient.newHttpClient().send(HttpRequest.newBuilder(uri).build(),
					HttpResponse.BodyHandlers.ofString());
			assertEquals("application/xml; charset=UTF-8", response.headers().firstValue("Content-Type").orElse(""));
			assertEquals("<response><result>error</result><msg>Session expired.</msg></response>", response.body());
		} finally {
			System.clearProperty("xtm-shutdown-mode");
			server.stop();
		}
	}
}
