/*
 * Checks the login links that the preparators build. Most preparators store their login object
 * with the request authorizer and return a link ending in "?request_id=" plus the id, which the
 * tests read back through ReqAuthorizerWebserviceMethods. The XC and SaaS paths instead put the
 * object, as AES-GCM-encrypted JSON, into a "key" value, and decrypt mirrors that scheme to verify
 * it. A fresh authorizer endpoint is published on a free port before each test and stopped after
 * it.
 */
package com.calrario.webapps.preparators;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calrario.common.process.ProcessorException;
import com.calrario.common.text.JsonUtils;
import com.calrario.stubs.RequestAuthorizerStandIn;
import com.calrario.webapps.preparators.customers.XTMServiceCustomer;
import com.calrario.webapps.preparators.saas.SaaSKeyLinkConnector;
import com.calrario.webapps.preparators.termmanager.TermManagerPreparator;
import com.calrario.webapps.preparators.termmanager.TermmanagerLoginDTO;
import com.calrario.webapps.preparators.tmmanager.TMManagerExtendedLoginDTO;
import com.calrario.webapps.preparators.tmmanager.TMManagerPreparator;
import com.calrario.webapps.preparators.workflow.WorkflowDTO;
import com.calrario.webapps.preparators.xchange.XCPreparator;
import com.calrario.webservices.mediators.reqauthorizer.ReqAuthorizerWebserviceMethods;
import com.calrario.xtmcommon.registry.BaseXTMRegistryHelpers;
import com.calrario.xtmcommon.tmapi.LanguageCombinationSpec;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.xml.ws.Endpoint;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class LoginLinksTest {

	private Endpoint endpoint;
	private String url;

	@BeforeEach
	void publish() throws Exception {
		// The free port is found by opening and closing a server socket, and then the endpoint
		// binds it.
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
	void termManagerLinkCarriesItsLoginWithTheDefaultRights() {
		TermmanagerLoginDTO login = new TermmanagerLoginDTO();
		login.setClient("company");
		// The link is the base URL, then the action, then "?request_id=".
		login = stored(new TermManagerPreparator("http://term/", "start.action", login), "http://term/start.action", TermmanagerLoginDTO.class);
		assertEquals("company", login.getClient());
		// The five default term rights are filled in even though the test never set them.
		assertEquals(Set.of("VIEW", "ADD", "MODIFY", "IMPORT", "EXPORT"), login.getUserTermRights().getTermRights());
	}

	@Test
	void tmManagerLoginReadBackByJsonLibKeepsItsLanguageCombinations() {
		LanguageCombinationSpec spec = new LanguageCombinationSpec();
		spec.setAllSourceLanguage(true);
		spec.setAllTargetLanguage(true);
		spec.setTargetsForSource(Map.of("de-de", List.of("fr-fr", "en-gb")));
		TMManagerExtendedLoginDTO login = new TMManagerExtendedLoginDTO();
		login.setLanguageCombinationSpec(spec);
		XTMServiceCustomer customer = new XTMServiceCustomer("1", "Acme", "company");
		customer.setLanguageCombinationSpec(spec);
		login.setServiceCustomers(List.of(customer));
		TMManagerPreparator preparator = new TMManagerPreparator("http://tm/", TMManagerPreparator.START_ACTION, login);
		preparator.process(url);
		String link = preparator.getUrlParameters();

		// The map names the element class for the serviceCustomers list, so its items are read
		// back as XTMServiceCustomer.
		TMManagerExtendedLoginDTO read = (TMManagerExtendedLoginDTO) new ReqAuthorizerWebserviceMethods(url).getRequestAttributesObject(
				link.substring(link.indexOf("?request_id=") + "?request_id=".length()), TMManagerExtendedLoginDTO.class,
				Map.<String, Class<?>> of("serviceCustomers", XTMServiceCustomer.class));
		// Both the top-level spec and the one nested in the customer must keep their flags and
		// their source-to-targets map.
		for (LanguageCombinationSpec received : List.of(read.getLanguageCombinationSpec(), read.getServiceCustomers().get(0).getLanguageCombinationSpec())) {
			assertTrue(received.isAllSourceLanguage() && received.isAllTargetLanguage());
			assertEquals(Map.of("de-de", List.of("fr-fr", "en-gb")), received.getTargetsForSource());
		}
	}

	@Test
	void exchangeLinkCarriesEncryptedLogin() throws Exception {
		WorkflowDTO login = new WorkflowDTO();
		login.setUserName("xc-user");
		// The key is appended with "&" here because the base URL already carries a query.
		String link = new XCPreparator("http://xc/login.action?lang=en").generateEncodedLink(login);

		String prefix = "http://xc/login.action?lang=en&key=";
		assertTrue(link.startsWith(prefix), link);
		assertEquals("xc-user", decrypt(Base64.getUrlDecoder().decode(link.substring(prefix.length()))).get("userName").getAsString());
		// A base URL without a query gets "?key=". A base that ends in "?" gets "key=" with no
		// second "?", as the next line shows.
		assertTrue(new XCPreparator("http://xc/login.action").generateEncodedLink(login).startsWith("http://xc/login.action?key="));
		assertTrue(new XCPreparator("http://xc/login.action?").generateEncodedLink(login).startsWith("http://xc/login.action?key="));
	}

	@Test
	void saasFullAccountIsSentEncryptedAndAFailureAnswerRefused() throws Exception {
		// AtomicReference lets the server handler, which runs on another thread, both store the
		// received key and read the status it must answer with.
		AtomicReference<String> key = new AtomicReference<>();
		AtomicReference<String> status = new AtomicReference<>("SUCCESS");
		HttpServer saasManager = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// The handler strips "key=" from the form body and URL-decodes it, then answers JSON whose
		// servletStatus is the current status.
		saasManager.createContext("/saas-manager/updateToFullSubscription", exchange -> {
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			key.set(URLDecoder.decode(body.substring("key=".length()), "UTF-8"));
			byte[] answer = ("{\"servletStatus\":\"" + status.get() + "\"}").getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, answer.length);
			exchange.getResponseBody().write(answer);
			exchange.close();
		});
		saasManager.start();
		// The SaaS connector finds the manager through this property, so it is set before the call
		// and cleared in finally.
		System.setProperty("links/saas-manager", "http://127.0.0.1:" + saasManager.getAddress().getPort() + "/saas-manager");
		try {
			SaaSKeyLinkConnector.connectLinkToUpdateFullAccount("client", "reg-1", "user", "secret");
			// The key is plain Base64 here, while the XC link uses the URL-safe alphabet.
			JsonObject account = decrypt(Base64.getDecoder().decode(key.get()));
			assertEquals("reg-1", account.get("registrationId").getAsString());
			assertEquals("user", account.get("username").getAsString());

			// Any status other than the SUCCESS seen earlier makes the connector throw
			// ProcessorException.
			status.set("ERROR");
			assertThrows(ProcessorException.class, () -> SaaSKeyLinkConnector.connectLinkToUpdateFullAccount("client", "reg-1", "user", "secret"));
		} finally {
			System.clearProperty("links/saas-manager");
			saasManager.stop(0);
		}
	}

	/**
	 * Processes the preparator against the endpoint, checks the link prefix and reads the stored
	 * object by its id. The cast to Type selects the overload that takes a reflective type.
	 */
	private <T> T stored(WebappPreparator preparator, String linkStart, Class<T> type) {
		preparator.process(url);
		String link = preparator.getUrlParameters();
		String prefix = linkStart + "?request_id=";
		assertTrue(link.startsWith(prefix), link);
		return new ReqAuthorizerWebserviceMethods(url).getRequestAttributesObject(link.substring(prefix.length()), (java.lang.reflect.Type) type);
	}

	/**
	 * The key is the SHA-256 of the passphrase's UTF-8 bytes, and the first 12 bytes are the GCM
	 * nonce. For a 100-byte input, 88 bytes go to doFinal, and after the 16-byte tag is checked 72
	 * bytes of JSON remain.
	 */
	private static JsonObject decrypt(byte[] data) throws Exception {
		String passphrase = BaseXTMRegistryHelpers.getCommonContextHelper().getSecretPassphrase();
		byte[] keyBytes = MessageDigest.getInstance("SHA-256").digest(passphrase.getBytes(StandardCharsets.UTF_8));
		Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyBytes, "AES"), new GCMParameterSpec(128, Arrays.copyOf(data, 12)));
		byte[] json = cipher.doFinal(data, 12, data.length - 12);
		return JsonUtils.fromJson(new String(json, StandardCharsets.UTF_8), JsonObject.class);
	}
}
