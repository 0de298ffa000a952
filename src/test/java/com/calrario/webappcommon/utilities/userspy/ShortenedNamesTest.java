/*
 * Logs one request through a subclass of AWebUsersLogsAccessor and captures what the
 * UsersLogsCollector logger receives. The line holds the long user descriptor, the class's
 * shortcut and the kept parameters under their mapped names, separated by semicolons. The test
 * then checks that the shortcut maps back to the class name.
 */
package com.calrario.webappcommon.utilities.userspy;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.calrario.common.userspy.NamesReplacer;
import com.calrario.common.userspy.UsersLogsCollector;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.junit.jupiter.api.Test;

class ShortenedNamesTest {

	/**
	 * Fixed user descriptors keep the log line predictable. The constructor fills the class-name
	 * replacer from the project manager's shortcut mapping.
	 */
	static class PmLogsAccessor extends AWebUsersLogsAccessor {
		PmLogsAccessor() {
			classNamesReplacer = new NamesReplacer(PMShortenedClassNamesMapping.getClassesToShortcutsMapping());
		}

		@Override
		protected String obtainShortUserDescriptor(HttpSession session) {
			return "anna";
		}

		@Override
		protected String obtainLongUserDescriptor(HttpSession session) {
			return "anna@client";
		}

		@Override
		protected Map<String, String> obtainParametersMapping() {
			return Map.of("projectId", "pI");
		}

		@Override
		protected Set<String> obtainWantedParameters() {
			// Even with null here, "lang" still appears in the log, so a null wanted set does not
			// stop a parameter that has no mapping.
			return null;
		}

		@Override
		protected Set<String> obtainNotWantedParameters() {
			// "pass.*" is a pattern and removes "password".
			return Set.of("pass.*");
		}
	}

	/**
	 * These are JDK dynamic proxies. The session answers null to everything, and the request
	 * answers only getSession, getParameterNames and getParameter.
	 */
	static HttpServletRequest request(Map<String, String> parameters) {
		HttpSession session = (HttpSession) Proxy.newProxyInstance(ShortenedNamesTest.class.getClassLoader(),
				new Class<?>[] { HttpSession.class }, (proxy, method, args) -> null);
		return (HttpServletRequest) Proxy.newProxyInstance(ShortenedNamesTest.class.getClassLoader(),
				new Class<?>[] { HttpServletRequest.class }, (proxy, method, args) -> switch (method.getName()) {
				case "getSession" -> session;
				case "getParameterNames" -> Collections.enumeration(parameters.keySet());
				case "getParameter" -> parameters.get(args[0]);
				default -> null;
				});
	}

	@Test
	void activityIsLoggedWithShortenedNamesThatCanBeRestored() {
		List<String> lines = new ArrayList<>();
		// Collects each log message so the whole line can be compared.
		Handler handler = new Handler() {
			@Override
			public void publish(LogRecord record) {
				lines.add(record.getMessage());
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		};
		// The handler is attached to the logger named after UsersLogsCollector and removed in
		// finally, so later tests do not inherit it.
		Logger logger = Logger.getLogger(UsersLogsCollector.class.getName());
		logger.addHandler(handler);
		try {
			// A LinkedHashMap keeps insertion order, which fixes the expected order "projectId"
			// then "lang".
			Map<String, String> parameters = new LinkedHashMap<>();
			parameters.put("projectId", "12");
			parameters.put("password", "secret");
			parameters.put("lang", "de");
			new PmLogsAccessor().logActivity(request(parameters), AdminsPageAction.class);
		} finally {
			logger.removeHandler(handler);
		}
		// The long descriptor is used and the short one is not. "projectId" becomes "pI", and
		// "password" is gone.
		assertEquals(List.of("anna@client;APA1;pI:12,lang:de"), lines);
		// The reverse mapping returns the simple class name, not the nested binary name.
		assertEquals("AdminsPageAction", PMShortenedClassNamesMapping.getShortcutsToClassesMapping().get("APA1"));
	}

	static class AdminsPageAction {
	}
}
