// Stand-in for Microsoft Translator's access-token service (Azure DataMarket ACS,
// datamarket.accesscontrol.windows.net/v2/OAuth2-13): grants a token to a known client id and
// secret, answers an OAuth error otherwise; and for its translate call
// (api.microsofttranslator.com/v2/Http.svc/Translate), which answers a granted, unexpired token.
package com.calrario.stubs;

import com.calrario.common.xml.XMLUtils;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Token and translate stand-in; register it under {@link #PATH} and {@link #TRANSLATE_PATH} of an HTTPS server. */
public class BingStandIn implements HttpHandler {

	public static final String PATH = "/v2/OAuth2-13";
	public static final String TRANSLATE_PATH = "/v2/Http.svc/Translate";
	private static final int TOKEN_SECONDS = 600;

	private final Map<String, String> secretsByClientId;
	private final Map<String, Long> expiriesByToken = new ConcurrentHashMap<String, Long>();

	public BingStandIn(Map<String, String> secretsByClientId) {
		this.secretsByClientId = secretsByClientId;
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		Map<String, String> form = VendorHttp.form(exchange);
		if (TRANSLATE_PATH.equals(exchange.getRequestURI().getPath())) {
			translate(exchange, form);
			return;
		}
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
		String accessToken = Base64.getEncoder().encodeToString(token.getBytes(StandardCharsets.UTF_8));
		expiriesByToken.put(accessToken, expiresOn);
		json.addProperty("access_token", accessToken);
		json.addProperty("expires_in", String.valueOf(TOKEN_SECONDS));
		json.addProperty("scope", form.get("scope"));
		VendorHttp.answer(exchange, 200, "application/json", json.toString());
	}

	private void translate(HttpExchange exchange, Map<String, String> form) throws IOException {
		String authorization = exchange.getRequestHeaders().getFirst("Authorization");
		Long expiresOn = authorization == null ? null : expiriesByToken.get(authorization.replaceFirst("^Bearer ", ""));
		if (expiresOn == null || expiresOn < System.currentTimeMillis() / 1000) {
			VendorHttp.answer(exchange, 400, "text/html", "<html><body><p>ArgumentException: The incoming token is invalid or has expired.</p></body></html>");
			return;
		}
		// Unlike the real Translate call, which machine-translates the text, this stub ignores any
		// from parameter. It reads only to and text, returns the text marked with the target
		// language (the factory test expects "[de] ..."), and escapes it for the XML body.
		String translation = XMLUtils.processCharacterEntities(VendorHttp.translate(form.get("to"), form.get("text")), true);
		VendorHttp.answer(exchange, 200, "application/xml",
				"<string xmlns=\"http://schemas.microsoft.com/2003/10/Serialization/\">" + translation + "</string>");
	}
}
