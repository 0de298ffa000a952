// Stand-in for SmartMate's REST service (www.smartmate.co/smartmate/v1/): run/translatetext and
// build/listbuilt for the engines held per API key.
package com.calrario.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** SmartMate stand-in; register it under {@link #PATH} of an HTTPS server. */
public class SmartMateStandIn implements HttpHandler {

	public static final String PATH = "/smartmate/v1/";

	private final Map<String, Map<String, JsonObject>> enginesByKey = new HashMap<String, Map<String, JsonObject>>();

	/** Gives the account of the API key an engine built for the language pair. */
	public SmartMateStandIn addEngine(String apikey, String oid, String sourceLanguage, String targetLanguage) {
		JsonObject engine = new JsonObject();
		engine.addProperty("oid", oid);
		engine.addProperty("name", sourceLanguage + " to " + targetLanguage);
		engine.addProperty("sourceLanguage", sourceLanguage);
		engine.addProperty("targetLanguage", targetLanguage);
		enginesByKey.computeIfAbsent(apikey, k -> new LinkedHashMap<String, JsonObject>()).put(oid, engine);
		return this;
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		Map<String, String> form = VendorHttp.form(exchange);
		Map<String, JsonObject> engines = enginesByKey.get(form.get("apikey"));
		String call = exchange.getRequestURI().getPath().substring(PATH.length());
		JsonObject json = new JsonObject();
		if ("run/translatetext".equals(call)) {
			JsonObject engine = engines == null ? null : engines.get(form.get("engineOID"));
			json.addProperty("success", engine != null);
			if (engines == null) {
				json.addProperty("error", "The API key is not valid.");
			} else if (engine == null) {
				json.addProperty("error", "No engine " + form.get("engineOID") + " is built for this API key.");
			} else {
				json.addProperty("translation", VendorHttp.translate(engine.get("targetLanguage").getAsString(), form.get("q")));
			}
		} else if ("build/listbuilt".equals(call)) {
			json.addProperty("success", engines != null);
			if (engines == null) {
				json.addProperty("errormessage", "The API key is not valid.");
				json.addProperty("errorcode", "INVALID_APIKEY");
			} else {
				JsonArray objects = new JsonArray();
				engines.values().forEach(objects::add);
				json.add("objects", objects);
			}
		} else {
			VendorHttp.answer(exchange, 404, "text/plain", "No such call: " + call);
			return;
		}
		VendorHttp.answer(exchange, json.get("success").getAsBoolean() ? 200 : 401, "application/json", json.toString());
	}
}
