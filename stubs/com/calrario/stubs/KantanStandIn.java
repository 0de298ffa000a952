// Stand-in for the Kantan MT service's query API: GET <host>/query/<token>/profiles lists the
// profiles of the account the token belongs to.
package com.calrario.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/** Kantan stand-in; register it under {@link #PATH} of an HTTP server. */
public class KantanStandIn implements HttpHandler {

	public static final String PATH = "/query/";

	private final Map<String, JsonArray> profilesByToken = new HashMap<String, JsonArray>();

	public KantanStandIn addProfile(String token, String name, String source, String target) {
		JsonObject profile = new JsonObject();
		profile.addProperty("name", name);
		profile.addProperty("source", source);
		profile.addProperty("target", target);
		profilesByToken.computeIfAbsent(token, k -> new JsonArray()).add(profile);
		return this;
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String[] call = exchange.getRequestURI().getPath().substring(PATH.length()).split("/");
		if (call.length != 2 || !"profiles".equals(call[1])) {
			VendorHttp.answer(exchange, 404, "text/plain", "No such query.");
			return;
		}
		JsonArray profiles = profilesByToken.get(call[0]);
		JsonObject json = new JsonObject();
		json.addProperty("type", profiles == null ? "error" : "profiles");
		if (profiles != null) {
			JsonObject body = new JsonObject();
			body.add("profiles", profiles);
			json.add("body", body);
		}
		VendorHttp.answer(exchange, profiles == null ? 401 : 200, "application/json", json.toString());
	}
}
