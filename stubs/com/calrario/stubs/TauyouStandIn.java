// Stand-in for Tauyou's translation service: a form request (user, password, domain,
// type=request, source, target, text) answered with Tauyou's XML status, statusmsg and translation.
package com.calrario.stubs;

import com.calrario.common.xml.XMLUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.Map;

/** Tauyou stand-in; register it on an HTTP server under the path the settings' URL names. */
public class TauyouStandIn implements HttpHandler {

	private final Map<String, String> passwordsByUser;

	public TauyouStandIn(Map<String, String> passwordsByUser) {
		this.passwordsByUser = passwordsByUser;
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		Map<String, String> form = VendorHttp.form(exchange);
		String user = form.get("user");
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><response>");
		if (user == null || !passwordsByUser.getOrDefault(user, "").equals(form.get("password"))) {
			xml.append("<status>Error</status><statusmsg>Invalid user or password</statusmsg>");
		} else if (!"request".equals(form.get("type")) || form.get("target") == null || form.get("text") == null) {
			xml.append("<status>Error</status><statusmsg>Incomplete request</statusmsg>");
		} else {
			xml.append("<status>OK</status><statusmsg/><translation>");
			xml.append(escape(VendorHttp.translate(form.get("target"), form.get("text")))).append("</translation>");
		}
		VendorHttp.answer(exchange, 200, "text/xml", xml.append("</response>").toString());
	}

	private static String escape(String text) {
		return XMLUtils.processCharacterEntities(text, true);
	}
}
