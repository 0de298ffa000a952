/*
 * Publishes a TMManagerStandIn endpoint on a free localhost port and stops it on close. It also
 * supplies a minimal HttpSession and writes test files.
 */
package com.calrario.webservices.mediators.tmmanager;

import com.calrario.stubs.TMManagerStandIn;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpSession;
import javax.xml.ws.Endpoint;

/** The TM manager stand-in on a free localhost port, a map-backed session and TMX files for the tests. */
class TmStandInFixture implements AutoCloseable {
	final String url;
	private final Endpoint endpoint;

	TmStandInFixture() throws IOException {
		int port;
		// Binding port 0 lets the system pick a free port. The socket is closed again so the
		// endpoint can bind that port.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		url = "http://127.0.0.1:" + port + "/tm-manager-ws/services/TMManager";
		endpoint = TMManagerStandIn.publish(url);
	}

	/**
	 * Only getAttribute, setAttribute and removeAttribute are answered. Any other HttpSession
	 * method throws UnsupportedOperationException naming the method.
	 */
	static HttpSession session() {
		Map<Object, Object> attributes = new HashMap<>();
		return (HttpSession) Proxy.newProxyInstance(HttpSession.class.getClassLoader(), new Class<?>[] {HttpSession.class},
				(proxy, method, args) -> switch (method.getName()) {
					case "getAttribute" -> attributes.get(args[0]);
					case "setAttribute" -> attributes.put(args[0], args[1]);
					case "removeAttribute" -> attributes.remove(args[0]);
					default -> throw new UnsupportedOperationException(method.getName());
				});
	}

	static String writeFile(Path dir, String name, String content) throws IOException {
		// Returns the file's URI as a string, the form the import DTO's file URL takes.
		return Files.write(dir.resolve(name), content.getBytes(StandardCharsets.UTF_8)).toUri().toString();
	}

	@Override
	public void close() {
		endpoint.stop();
	}
}
