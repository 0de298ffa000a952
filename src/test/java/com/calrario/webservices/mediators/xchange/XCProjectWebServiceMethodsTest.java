/*
 * Publishes an XCProjectStandIn endpoint on a free port and publishes a project with de_DE and
 * fr_FR targets. It then switches the fr_FR language's activity off and checks the response. A
 * target language the project lacks raises XCWException, and a login without a password raises
 * XCWAuthenticationException. The endpoint is stopped in finally, even when an assertion fails.
 */
package com.calrario.webservices.mediators.xchange;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.calrario.stubs.XCProjectStandIn;
import com.calrario.webservice.xchange.api.XCLoginAPI;
import com.calrario.webservice.xchange.api.project.XCProjectAPI;
import com.calrario.webservice.xchange.api.project.XCUpdateActivityAPI;
import com.calrario.webservice.xchange.api.project.response.XCUpdateProjectLanguageResponseAPI;
import com.calrario.webservice.xchange.exceptions.XCWAuthenticationException;
import com.calrario.webservice.xchange.exceptions.XCWException;

import java.net.ServerSocket;
import java.util.Arrays;

import javax.xml.ws.Endpoint;

import org.junit.jupiter.api.Test;

class XCProjectWebServiceMethodsTest {

	@Test
	void publishedProjectLanguageSwitchedOff() throws Exception {
		String url;
		// The system picks a free port, and the socket is closed before the endpoint binds it.
		try (ServerSocket socket = new ServerSocket(0)) {
			url = "http://127.0.0.1:" + socket.getLocalPort() + "/xchange-ws/services/XCProjectWebService";
		}
		Endpoint endpoint = XCProjectStandIn.publish(url);
		try {
			IXCProjectWebServiceMethods methods = XCProjectWebServiceMethodsFactory.createInstance(url);
			XCLoginAPI login = new XCLoginAPI();
			login.setClient("client");
			login.setUsername("user");
			login.setPassword("pass");
			XCProjectAPI project = new XCProjectAPI();
			project.setName("Manual");
			project.setTargetLanguages(Arrays.asList("de_DE", "fr_FR"));
			XCUpdateActivityAPI update = new XCUpdateActivityAPI();
			// The update targets the project id returned by publishing, so later calls refer to
			// this project.
			update.setProjectId(methods.publishProject(project, login).getProjectId());
			update.setTargetLanguage("fr_FR");

			XCUpdateProjectLanguageResponseAPI response = methods.updateProjectLanguageActivity(update, login);
			assertEquals("fr_FR", response.getTargetLanguage());
			// The response echoes the language and shows it inactive after the update.
			assertFalse(response.isActive());

			// it_IT is not among the project's targets, so the call is refused.
			update.setTargetLanguage("it_IT");
			assertThrows(XCWException.class, () -> methods.updateProjectLanguageActivity(update, login));
			// The update still targets it_IT here, but with the password removed the project-level
			// call fails on authentication.
			login.setPassword(null);
			assertThrows(XCWAuthenticationException.class, () -> methods.updateProjectActivity(update, login));
		} finally {
			endpoint.stop();
		}
	}
}
