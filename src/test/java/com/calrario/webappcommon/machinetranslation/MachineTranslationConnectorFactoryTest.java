package com.calrario.webappcommon.machinetranslation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calrario.common.locale.LocaleIANACodes.LANGUAGE_CODE;
import com.calrario.stubs.BingStandIn;
import com.calrario.stubs.KantanStandIn;
import com.calrario.stubs.SafabaStandIn;
import com.calrario.stubs.SmartMateStandIn;
import com.calrario.stubs.TauyouStandIn;
import com.calrario.tm.api.dto.KantanMTConfig;
import com.calrario.tm.api.specifications.exceptions.MachineTranslationException;
import com.calrario.tm2.document.MachineTranslationType;
import com.calrario.webappcommon.machinetranslation.to.KantanMTProfilesResponse;
import com.calrario.webappcommon.machinetranslation.to.MachineTranslationResponse;
import com.calrario.webappcommon.machinetranslation.to.MachineTranslationSettings;
import com.calrario.webappcommon.machinetranslation.to.SmartMateEnginesResponse;
import com.calrario.webapps.preparators.editor.v2.BingMachineTranslationSetting;
import com.calrario.webapps.preparators.editor.v2.SafabaMachineTranslationSetting;
import com.calrario.webapps.preparators.editor.v2.SmartMateMachineTranslationSetting;
import com.calrario.webapps.preparators.editor.v2.TauyouMachineTranslationSetting;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import safaba.api.SafabaSecureClient;

/**
 * Each connector from the factory against its vendor's stand-in: Bing's (token and translate) and SmartMate's fixed
 * HTTPS addresses reach 127.0.0.1:443 through the test hosts file and trust store set in pom.xml.
 */
class MachineTranslationConnectorFactoryTest {

	private static HttpsServer vendorsHttps;
	private static HttpServer vendorsHttp;
	/**
	 * Holds the scheme, host and system-chosen port of the HTTP server. The Tauyou and Safaba
	 * settings and the Kantan config build their addresses from it, so it must be set before any
	 * test runs.
	 */
	private static String httpBase;

	@BeforeAll
	static void startStandIns() throws Exception {
		// The same password opens the keystore and, in keys.init, its private key.
		char[] password = "standins".toCharArray();
		KeyStore keyStore = KeyStore.getInstance("PKCS12");
		try (InputStream in = MachineTranslationConnectorFactoryTest.class.getResourceAsStream("/machinetranslation/vendors.p12")) {
			keyStore.load(in, password);
		}
		KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keys.init(keyStore, password);
		SSLContext ssl = SSLContext.getInstance("TLS");
		// Only key managers are supplied. Null trust managers and a null random source make the
		// context fall back to the platform defaults.
		ssl.init(keys.getKeyManagers(), null, null);
		// Port 443 is fixed because of the addresses described in the class comment. A backlog of
		// 0 leaves the queue length to the system.
		vendorsHttps = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		vendorsHttps.setHttpsConfigurator(new HttpsConfigurator(ssl));
		// One handler object serves both Bing paths, so a token it grants on the token path is
		// known to it when the translate path is called. Its only client, xtm-client with
		// client-secret, is what the bing helper sends when the test passes that secret.
		BingStandIn bing = new BingStandIn(Map.of("xtm-client", "client-secret"));
		vendorsHttps.createContext(BingStandIn.PATH, bing);
		vendorsHttps.createContext(BingStandIn.TRANSLATE_PATH, bing);
		// Registers key mate-key with engine E1 for en-GB to de-DE. The smartMate helper always
		// asks for E1, and smartMateListsTheKeysEngines expects this engine back.
		vendorsHttps.createContext(SmartMateStandIn.PATH, new SmartMateStandIn().addEngine("mate-key", "E1", "en-GB", "de-DE"));
		vendorsHttps.start();

		// Port 0 lets the system choose a free port, which is read back below into httpBase.
		vendorsHttp = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		vendorsHttp.createContext("/tauyou", new TauyouStandIn(Map.of("tuser", "tpass")));
		vendorsHttp.createContext("/safaba", new SafabaStandIn(Map.of("suser", "spass")));
		// Token kantan-token owns one profile, Legal EN-FR, which kantanListsTheTokensProfiles
		// expects as the first profile.
		vendorsHttp.createContext(KantanStandIn.PATH, new KantanStandIn().addProfile("kantan-token", "Legal EN-FR", "en-GB", "fr-FR"));
		vendorsHttp.start();
		httpBase = "http://127.0.0.1:" + vendorsHttp.getAddress().getPort();
	}

	@AfterAll
	static void stopStandIns() {
		// stop(0) closes the servers at once, without waiting for exchanges still in progress.
		vendorsHttps.stop(0);
		vendorsHttp.stop(0);
	}

	private static IMachineTranslationConnector bing(String secret) {
		BingMachineTranslationSetting setting = new BingMachineTranslationSetting();
		setting.setClientId("xtm-client");
		setting.setClientSecret(secret);
		setting.setSource(LANGUAGE_CODE.en_GB);
		setting.setTarget(LANGUAGE_CODE.de_DE);
		MachineTranslationSettings settings = new MachineTranslationSettings();
		settings.setBingSetting(setting);
		return MachineTranslationConnectorFactory.getMachineTranslationConnector(MachineTranslationType.BING, settings);
	}

	/**
	 * The cast fails with ClassCastException if the factory returns any other connector type for
	 * SMARTMATE. The cast is what lets smartMateListsTheKeysEngines call obtainSmartMateEngines.
	 */
	private static SmartMateMachineTranslationConnector smartMate(String apikey) {
		SmartMateMachineTranslationSetting setting = new SmartMateMachineTranslationSetting();
		setting.setApikey(apikey);
		setting.setEngineId("E1");
		MachineTranslationSettings settings = new MachineTranslationSettings();
		settings.setSmartMateSettings(setting);
		return (SmartMateMachineTranslationConnector) MachineTranslationConnectorFactory.getMachineTranslationConnector(MachineTranslationType.SMARTMATE, settings);
	}

	private static IMachineTranslationConnector tauyou(String password) {
		TauyouMachineTranslationSetting setting = new TauyouMachineTranslationSetting();
		setting.setUrl(httpBase + "/tauyou");
		setting.setUser("tuser");
		setting.setPassword(password);
		setting.setDomain("legal");
		setting.setSource(LANGUAGE_CODE.en_GB);
		setting.setTarget(LANGUAGE_CODE.de_DE);
		MachineTranslationSettings settings = new MachineTranslationSettings();
		settings.setTauyouSetting(setting);
		return MachineTranslationConnectorFactory.getMachineTranslationConnector(MachineTranslationType.TAUYOU, settings);
	}

	private static IMachineTranslationConnector safaba(String password) {
		SafabaMachineTranslationSetting setting = new SafabaMachineTranslationSetting();
		// Unlike the other settings, the Safaba client carries the address and account itself. The
		// language pair is built from en_US and de_DE, and the translation test expects the target
		// marked as DEDE.
		setting.setSecureClient(new SafabaSecureClient(httpBase + "/safaba", "suser", password));
		setting.setLanguageComtinationPair(MachineTranslationUtils.prepareLanguageCombinationForSafaba("en_US", "de_DE"));
		MachineTranslationSettings settings = new MachineTranslationSettings();
		settings.setSafabaSettings(setting);
		return MachineTranslationConnectorFactory.getMachineTranslationConnector(MachineTranslationType.SAFABA, settings);
	}

	@Test
	void bingTranslatesWithTheGrantedToken() throws Exception {
		// The text holds an ampersand and non-ASCII letters, so the assertion also checks that
		// they come back unchanged through form encoding and the XML answer.
		MachineTranslationResponse response = bing("client-secret").getTranslation("Fish & chips, grüß dich");
		assertTrue(response.isSuccess());
		assertEquals("[de] Fish & chips, grüß dich", response.getTranslation());
	}

	@Test
	void bingRefusedCredentialsThrow() {
		MachineTranslationException e = assertThrows(MachineTranslationException.class, () -> bing("wrong").getTranslation("Hello"));
		// The assertion looks at the message of the exception's cause, not of the thrown exception
		// itself.
		assertTrue(e.getCause().getMessage().contains("credentials are not valid"));
	}

	@Test
	void smartMateTranslatesWithTheEngine() throws Exception {
		MachineTranslationResponse response = smartMate("mate-key").getTranslation("Hello wörld & co");
		assertTrue(response.isSuccess());
		assertEquals("[de-DE] Hello wörld & co", response.getTranslation());
	}

	@Test
	void smartMateRefusedKeyGivesUnsuccessfulResponse() throws Exception {
		// A refused key does not throw. The response reports no success, and getError carries the
		// text checked below.
		MachineTranslationResponse response = smartMate("wrong").getTranslation("Hello");
		assertFalse(response.isSuccess());
		assertEquals("The API key is not valid.", response.getError());
	}

	@Test
	void smartMateListsTheKeysEngines() throws Exception {
		SmartMateEnginesResponse engines = smartMate("mate-key").obtainSmartMateEngines();
		assertTrue(engines.isSuccess());
		// getObjects lists the engines registered for the key. Index 0 is E1, the only engine
		// added in startStandIns.
		assertEquals("E1", engines.getObjects().get(0).getOid());
		assertEquals("de-DE", engines.getObjects().get(0).getTargetLanguage());
	}

	@Test
	void tauyouTranslates() throws Exception {
		MachineTranslationResponse response = tauyou("tpass").getTranslation("Fish & chips, good morning");
		assertTrue(response.isSuccess());
		assertEquals("[de] Fish & chips, good morning", response.getTranslation());
	}

	@Test
	void tauyouErrorStatusThrowsWithItsMessage() {
		MachineTranslationException e = assertThrows(MachineTranslationException.class, () -> tauyou("wrong").getTranslation("Hello"));
		// The whole message of the cause is compared with exact equality, so any change to its
		// wording breaks this test.
		assertEquals("Error in response from tauyou: Invalid user or password", e.getCause().getMessage());
	}

	@Test
	void safabaTranslatesInTheLanguagePair() throws Exception {
		MachineTranslationResponse response = safaba("spass").getTranslation("Hello");
		assertTrue(response.isSuccess());
		assertEquals("[DEDE] Hello", response.getTranslation());
	}

	@Test
	void safabaRefusedAccountGivesUnsuccessfulResponse() throws Exception {
		MachineTranslationResponse response = safaba("wrong").getTranslation("Hello");
		assertFalse(response.isSuccess());
		// The error names suser, the user given to the SafabaSecureClient in the safaba helper.
		assertEquals("Access denied for user suser", response.getError());
	}

	@Test
	void kantanListsTheTokensProfiles() throws Exception {
		KantanMTConfig config = new KantanMTConfig();
		config.setHost(httpBase);
		config.setToken("kantan-token");
		// Kantan is built directly from a KantanMTConfig rather than through the factory, with the
		// HTTP server's base address as host.
		KantanMTProfilesResponse response = new KantanMachinetranslationConnector(config).getKantanProfilesAsJson();
		assertEquals("profiles", response.getType());
		assertEquals("Legal EN-FR", response.getBody().getProfiles().get(0).getName());
	}

	@Test
	void typeWithoutConnectorIsRefused() {
		// The factory refuses KANTAN with IllegalArgumentException, even when given an empty
		// settings object.
		assertThrows(IllegalArgumentException.class,
				() -> MachineTranslationConnectorFactory.getMachineTranslationConnector(MachineTranslationType.KANTAN, new MachineTranslationSettings()));
	}
}
