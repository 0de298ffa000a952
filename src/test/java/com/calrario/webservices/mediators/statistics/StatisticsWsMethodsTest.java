/*
 * Tests the statistics client made by StatisticsWsMethodsFactory against an endpoint published on
 * a free local port before each test and stopped after it. One test reads word counts for each
 * file and summed over files. The other tests stop the endpoint partway through to check how the
 * client counts failures. Each failed call reports how many tries remain, and a refused login does
 * not use a try up. After ten failures the message changes to say that the webservice is not
 * available.
 */
package com.calrario.webservices.mediators.statistics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calrario.common.ranges.impl.IntegerRange;
import com.calrario.statistics.webservice.StatisticsAuthenticationException;
import com.calrario.statistics.webservice.StatisticsWebserviceException;
import com.calrario.statistics.webservice.model.FileDescriptionWithXliff;
import com.calrario.statistics.webservice.model.StatisticsLoginAPI;
import com.calrario.stubs.StatisticsStandIn;
import com.calrario.tm.xml.xliff.metrics.ExtendedMetrics;

import java.net.ServerSocket;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import javax.xml.ws.Endpoint;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class StatisticsWsMethodsTest {

	private Endpoint endpoint;
	private String url;

	@BeforeEach
	void publish() throws Exception {
		try (ServerSocket socket = new ServerSocket(0)) {
			url = "http://127.0.0.1:" + socket.getLocalPort() + "/statistics-ws/services/Statistics";
		}
		endpoint = StatisticsStandIn.publish(url);
	}

	@AfterEach
	void stop() {
		endpoint.stop();
	}

	/**
	 * refusedLoginComesUnwrappedAndDoesNotCount passes null as the password to get a refused
	 * login.
	 */
	private static StatisticsLoginAPI login(String password) {
		StatisticsLoginAPI login = new StatisticsLoginAPI();
		login.setClient("client");
		login.setUsername("user");
		login.setPassword(password);
		return login;
	}

	/**
	 * Wraps the given units in a minimal xliff body; the production hash is the key under which
	 * the metrics map returns this file.
	 */
	private static FileDescriptionWithXliff file(String hash, String sources) {
		FileDescriptionWithXliff file = new FileDescriptionWithXliff();
		file.setProductionHash(hash);
		file.setXliff("<xliff><file><body>" + sources + "</body></file></xliff>");
		return file;
	}

	@Test
	void metricsOfFilesKeyedByItemId() throws Exception {
		IStatisticsWsMethods methods = StatisticsWsMethodsFactory.createInstance(url, login("pass"));
		// File a has three words, counting the text inside g, and file b is expected to count 1
		// under the false flag and IntegerRange(2, null) passed here.
		Map<String, ExtendedMetrics> metrics = methods.obtainExtendedMetricsForFilesMap(Arrays.asList(
				file("a", "<trans-unit><source>One <g id=\"1\">two</g> three</source></trans-unit>"),
				file("b", "<trans-unit><source>Four</source></trans-unit><trans-unit><source>five six</source></trans-unit>")),
				false, Collections.singletonList(new IntegerRange(2, null)));
		assertEquals(3, metrics.get("a").getWords());
		assertEquals(1, metrics.get("b").getWords());
		// The summary adds x y and z across both files, giving 3 words.
		assertEquals(3, methods.obtainSummaryOfExtendedMetricsForFiles(Arrays.asList(file("a", "<source>x y</source>"),
				file("c", "<source>z</source>"))).getWords());
	}

	@Test
	void refusedLoginComesUnwrappedAndDoesNotCount() throws Exception {
		IStatisticsWsMethods methods = StatisticsWsMethodsFactory.createInstance(url, login(null));
		// The refused login surfaces as StatisticsAuthenticationException itself rather than as a
		// wrapped service exception.
		assertThrows(StatisticsAuthenticationException.class, () -> methods.obtainMetricsForGroup("group", "translate"));
		endpoint.stop();
		// The first failure after stopping reports 9 tries left, the same as for a client whose
		// login was never refused.
		StatisticsWebserviceException e = assertThrows(StatisticsWebserviceException.class,
				() -> methods.obtainMetricsForGroup("group", "translate"));
		assertTrue(e.getMessage().endsWith("Number of try is: 9"), e.getMessage());
	}

	@Test
	void serviceDownIsNotCalledAfterTenFailures() throws Exception {
		IStatisticsWsMethods methods = StatisticsWsMethodsFactory.createInstance(url, login("pass"));
		// This call succeeds while the endpoint is running, before any failure is counted.
		methods.removeMetrics(Collections.singletonList("a"));
		endpoint.stop();
		// Ten failures count the remaining tries down from 9 to 0.
		for (int left = 9; left >= 0; left--) {
			StatisticsWebserviceException e = assertThrows(StatisticsWebserviceException.class,
					() -> methods.removeMetrics(Collections.singletonList("a")));
			assertTrue(e.getMessage().endsWith("Number of try is: " + left), e.getMessage());
		}
		// The eleventh call is expected to report that the webservice is not available instead of
		// a try count.
		StatisticsWebserviceException e = assertThrows(StatisticsWebserviceException.class,
				() -> methods.removeMetrics(Collections.singletonList("a")));
		assertTrue(e.getMessage().startsWith("The webservice is not available"), e.getMessage());
	}
}
