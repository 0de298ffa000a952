/*
 * Starts the real webapp once in Jetty and drives its servlets, filters, actions and JSP with an
 * HTTP client, one fresh cookie store per test. Tests share the server and the JVM's system
 * properties, so any property a test sets is cleared in a finally block. Each test checks the
 * exact answer bodies, headers and status codes a browser would see.
 */
package com.calrario.webappcommon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calrario.webappcommon.utilities.CookieChecker;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.CookieManager;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import org.eclipse.jetty.annotations.AnnotationConfiguration;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.Configuration;
import org.eclipse.jetty.webapp.JettyWebXmlConfiguration;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The webapp's servlets, filters, actions and JSP over HTTP, against a Jetty started on a free port
 * from src/main/webapp and its web.xml.
 */
class WebappOverHttpTest {

	private static Server server;
	private static String base;
	private HttpClient client;

	@BeforeAll
	static void startJetty() throws Exception {
		// Port 0 lets the OS pick a free port; the real one is read after start.
		server = new Server(0);
		// Annotation scanning is put ahead of jetty-web.xml processing, so servlets declared by
		// annotations are registered as well as those in web.xml.
		Configuration.ClassList.setServerDefault(server).addBefore(JettyWebXmlConfiguration.class.getName(),
				AnnotationConfiguration.class.getName());
		WebAppContext webapp = new WebAppContext("src/main/webapp", "/");
		// Classes are loaded from the test classpath first, not from WEB-INF.
		webapp.setParentLoaderPriority(true);
		server.setHandler(webapp);
		server.start();
		// Built only after start, because the port is unknown before.
		base = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/";
	}

	@AfterAll
	static void stopJetty() throws Exception {
		server.stop();
	}

	@BeforeEach
	void newBrowser() {
		// A new cookie manager per test means a new session, so no test sees another's session or
		// cookies.
		client = HttpClient.newBuilder().cookieHandler(new CookieManager()).build();
	}

	private HttpResponse<String> get(String path) throws Exception {
		return client.send(HttpRequest.newBuilder(URI.create(base + path)).build(), HttpResponse.BodyHandlers.ofString());
	}

	@Test
	void cspHeaderIsSetAndReportIsAccepted() throws Exception {
		// orElse("") turns a missing header into a failed contains check that prints the policy.
		String policy = get("sessionExtender.serv").headers().firstValue("Content-Security-Policy").orElse("");
		// The report URI names port 8090 from configuration, not the test server's random port.
		assertTrue(policy.contains("report-uri http://localhost:8090/cspReportServlet.serv"), policy);

		HttpResponse<String> report = client.send(HttpRequest.newBuilder(URI.create(base + "cspReportServlet.serv"))
				.POST(HttpRequest.BodyPublishers.ofString("{\"csp-report\":{\"blocked-uri\":\"http://evil\"}}")).build(),
				HttpResponse.BodyHandlers.ofString());
		assertEquals(200, report.statusCode());
		// The report servlet answers 200 and its body carries no error for a well-formed report.
		assertFalse(report.body().contains("error"), report.body());
	}

	@Test
	void sessionFilterPassesWithoutXcbidAndRefusesAnother() throws Exception {
		assertTrue(get("sessionExtender.serv").body().contains("Session has been extended"));
		// A session-bound id from another browser makes the filter answer with the session-expired
		// JSON instead of running the servlet.
		assertEquals("{\"session-expired\":true}", get("sessionExtender.serv?xcbid=another-browser").body());
	}

	@Test
	void keepAliveServletsAnswer() throws Exception {
		assertEquals("<response><result>success</result><msg>Session has been extended</msg></response>",
				get("sessionExtender.serv").body());
		// An unknown uuid is reported as an expired session, not as an error page.
		assertTrue(get("updateSession.serv?uuid=unknown").body().contains("<sessionResponse>SESSION_EXPIRED</sessionResponse>"));
		HttpResponse<String> hello = get("sayHelloToServer.serv");
		assertEquals(200, hello.statusCode());
		// The hello servlet answers 200 with an empty body.
		assertEquals("", hello.body());
	}

	@Test
	void shutdownModeNeedsTheSavedPassword(@TempDir Path passwords) throws Exception {
		// Points the servlet at the temporary folder; the finally block undoes it.
		System.setProperty("common/password-directory", passwords.toString());
		try {
			assertTrue(new File(passwords.toFile(), "one-time").createNewFile());
			// A wrong password gives an empty body and leaves normal mode on, as the next line
			// proves.
			assertEquals("", get("shutdown.serv?password=wrong").body());
			assertTrue(get("sessionExtender.serv").body().contains("success"));

			// The right password is consumed: its file is deleted and exactly one file remains in
			// the folder.
			assertEquals("Switch to shutdown mode", get("shutdown.serv?password=one-time").body());
			assertFalse(new File(passwords.toFile(), "one-time").exists());
			assertEquals(1, passwords.toFile().list().length);
			// Once in shutdown mode, session extension answers with an expired session.
			assertEquals("<response><result>error</result><msg>Session expired.</msg></response>",
					get("sessionExtender.serv").body());
		} finally {
			// Shutdown mode lives in a JVM-wide property, so it must be cleared or the following
			// tests on this shared server would see expired sessions.
			System.clearProperty("xtm-shutdown-mode");
			System.clearProperty("common/password-directory");
		}
	}

	@Test
	void cookieIsSetOnlyForThePassphrase() throws Exception {
		HttpResponse<String> refused = get("generateCookie.serv?client=acme&password=wrong");
		// A wrong passphrase still answers "ok!" but sets no cookie for the client.
		assertEquals("ok!", refused.body());
		assertTrue(refused.headers().allValues("Set-Cookie").stream().noneMatch(c -> c.startsWith("acme=")));

		HttpResponse<String> added = get("generateCookie.serv?client=acme&password=local-secret-passphrase");
		// The right passphrase redirects to the login page while setting the cookie.
		assertEquals(302, added.statusCode());
		assertTrue(added.headers().firstValue("Location").orElse("").endsWith("/login-page.action"));
		String cookie = added.headers().allValues("Set-Cookie").stream().filter(c -> c.startsWith("acme=")).findFirst()
				.orElseThrow();
		// "acme=" is 5 characters, so substring(5, first ';') is the bare cookie value that
		// CookieChecker must accept for that client.
		assertTrue(new CookieChecker(cookie.substring(5, cookie.indexOf(';')), "acme").check());
	}

	@Test
	void captchaIsAnImage() throws Exception {
		HttpResponse<byte[]> captcha = client.send(HttpRequest.newBuilder(URI.create(base + "getXTMCaptcha.serv")).build(),
				HttpResponse.BodyHandlers.ofByteArray());
		assertEquals("image/png", captcha.headers().firstValue("Content-Type").orElse(""));
		// ImageIO.read returns null for bytes it cannot decode, so this checks a real PNG came
		// back.
		assertNotNull(ImageIO.read(new ByteArrayInputStream(captcha.body())));
	}

	@Test
	void requestedFileIsPolledToReadyAndRemoved() throws Exception {
		get("requestFile.serv?requestedFileId=f1&content=hello");
		String status = get("checkRequestedFileStatus.serv?requestedFileId=f1").body();
		// Polls at most 50 times, 100 ms apart, about 5 seconds, while the file is still in
		// progress.
		for (int tries = 0; tries < 50 && status.contains("IN_PROGRESS"); tries++) {
			Thread.sleep(100);
			status = get("checkRequestedFileStatus.serv?requestedFileId=f1").body();
		}
		assertTrue(status.contains("\"fileStatus\":\"READY\"") && status.contains("\"file\":\"hello\""), status);
		// Once delivered as READY the request is gone, so asking again yields the error text.
		assertTrue(get("checkRequestedFileStatus.serv?requestedFileId=f1").body().contains("Error occured."));
	}

	@Test
	void localizationReloadRefusesAWrongLogin() throws Exception {
		// The reload servlet refuses this login with an XML error.
		assertEquals("<response><result>error</result><msg>Invalid login or password</msg></response>",
				get("updateLocalization.serv?login=admin&password=admin").body());
	}

	@Test
	void exceptionActionRendersItsPage() throws Exception {
		HttpResponse<String> page = get("exception.action");
		assertEquals(200, page.statusCode());
		// The action renders its page with status 200, not an error status.
		assertTrue(page.body().contains("<h1>An error occurred</h1>"), page.body());
	}

	@Test
	void redButtonTagWritesItsMarkup() throws Exception {
		// The JSP uses the red-button tag; the asserts cover its red table, link, image path and
		// the grey variant.
		String page = get("red-button.jsp").body();
		assertTrue(page.contains("<table class=\"button_red\""), page);
		assertTrue(page.contains("<a href=\"login-page.action\">Log in</a>"));
		assertTrue(page.contains("src=\"themes/_default/1/images/pages/logout.gif\""));
		assertTrue(page.contains("<table class=\"button_grey\""));
	}
}
