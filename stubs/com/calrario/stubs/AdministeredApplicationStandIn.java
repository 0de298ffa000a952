// Stand-in for the applications that the administration connectors command (project manager, portal, SaaS): their
// data connector servlet, over plain HTTP.
package com.calrario.stubs;

import com.calrario.requestauthorizer.RequestAuthorizerClientFactory;
import com.calrario.webapps.preparators.ConnectorUtils;
import com.calrario.webapps.preparators.WebappPreparator;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Answers each command posted to a path ending in {@code dataConnector.serv} with the object stored under the
 * request's id at the request authorizer; a request whose id the authorizer does not know is refused. Keeps every
 * command it ran, as "path command object", for whoever asks.
 */
public class AdministeredApplicationStandIn {

	private final List<String> commands = new ArrayList<String>();

	private final HttpServer server;

	public AdministeredApplicationStandIn(int port, final String requestAuthorizerUrl) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			Map<String, String> form = VendorHttp.form(exchange);
			String path = exchange.getRequestURI().getPath();
			String object = null;
			if (path.endsWith(ConnectorUtils.PM_DATA_CONNECTOR_SERVLET) && form.containsKey(WebappPreparator.REQUEST_ID)) {
				object = RequestAuthorizerClientFactory.getInstance(requestAuthorizerUrl).checkRequest(form.get(WebappPreparator.REQUEST_ID));
			}
			String answer;
			if (object == null) {
				answer = "<response><result>error</result><msg>Unknown request</msg></response>";
			} else {
				String command = form.get(ConnectorUtils.COMMAND_TYPE);
				synchronized (commands) {
					commands.add(path + " " + command + " " + object);
				}
				answer = "<response><result>success</result><msg>" + command + "</msg></response>";
			}
			VendorHttp.answer(exchange, 200, "text/xml", answer);
		});
		server.start();
	}

	public List<String> getCommands() {
		synchronized (commands) {
			return new ArrayList<String>(commands);
		}
	}

	public void stop() {
		server.stop(0);
	}

}
