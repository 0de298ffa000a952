// Stand-in for Microsoft Translator's access-token service (Azure DataMarket ACS,
// datamarket.accesscontrol.windows.net/v2/OAuth2-13): grants a token to a known client id and
// secret, answers an OAuth error otherwise.
package com.calrario.stubs;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

/** Token service stand-in; register it under {@link #PATH} of an HTTPS server. */
public class BingStandIn implements HttpHandler {

	public static final String PATH = "/v2/OAuth2-13";
	private static final int TOKEN_SECONDS = 600;

	private final Map<String, String> secretsByClientId;

	public BingStandIn(Map<String, String> secretsByClientId) {
		this.secretsByClientId = secretsByClientId;
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		Map<String, String> form = VendorHttp.form(exchange);
		String clientId = form.get("client_id");
		JsonObject json = new JsonObject();
		if (!"client_credentials".equals(form.get("grant_type"))) {
			json.addProperty("error", "unsupported_grant_type");
			json.addProperty("error_description", "ACS90011: The grant_type is not supported.");
		} else if (clientId == null || !secretsByClientId.getOrDefault(clientId, "").equals(form.get("client_secret"))) {
			json.addProperty("error", "invalid_client");
			json.addProperty("error_description", "ACS50012: Authentication failed.");
		}
		if (json.has("error")) {
			VendorHttp.answer(exchange, 400, "application/json", json.toString());
			return;
		}
		long expiresOn = System.currentTimeMillis() / 1000 + TOKEN_SECONDS;
		String token = "ClientId=" + clientId + "&Scope=" + form.get("scope") + "&ExpiresOn=" + expiresOn;
		json.addProperty("token_type", "http://schemas.xmlsoap.org/ws/2009/11/swt-token-profile-1.0");
		json.addProperty("access_token", Base64.getEncoder().encodeToString(token.getBytes(StandardCharsets.UTF_8)));
		json.addProperty("expires_in", String.valueOf(TOKEN_SECONDS));
		json.addProperty("scope", form.get("scope"));
		VendorHttp.answer(exchange, 200, "application/json", json.toString());
	}
}
