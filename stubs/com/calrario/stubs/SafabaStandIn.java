// Stand-in for Safaba's translation server, reached through the safaba.api.SafabaSecureClient
// stand-in: a form post (user, password, client, pair, text) answered with the translation, or
// 403 and a message for a refused account.
package com.calrario.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.Map;

/** Safaba stand-in; register it on an HTTP server under the path the client's URL names. */
public class SafabaStandIn implements HttpHandler {

	private final Map<String, String> passwordsByUser;

	public SafabaStandIn(Map<String, String> passwordsByUser) {
		this.passwordsByUser = passwordsByUser;
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		Map<String, String> form = VendorHttp.form(exchange);
		String user = form.get("user");
		String pair = form.get("pair");
		if (user == null || !passwordsByUser.getOrDefault(user, "").equals(form.get("password"))) {
			VendorHttp.answer(exchange, 403, "text/plain", "Access denied for user " + user);
		} else if (pair == null || !pair.matches("[A-Z]+-[A-Z]+") || form.get("text") == null) {
			VendorHttp.answer(exchange, 400, "text/plain", "Unknown language pair " + pair);
		} else {
			VendorHttp.answer(exchange, 200, "text/plain", VendorHttp.translate(pair.substring(pair.indexOf('-') + 1), form.get("text")));
		}
	}
}
