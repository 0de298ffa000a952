// Starts the stand-ins of the family's web services (see each *StandIn class) on this machine.
package com.calrario.stubs;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import javax.xml.ws.Endpoint;

/**
 * Publishes every web-service stand-in on 127.0.0.1:8080 and prints its address; runs until killed.
 */
public class StandInServers {

	private static final String BASE = "http://127.0.0.1:8080";

	private static final Map<String, Function<String, Endpoint>> STAND_INS = new LinkedHashMap<>();

	static {
		STAND_INS.put("/request-authorizer/services/Request-authorizer", RequestAuthorizerStandIn::publish);
		STAND_INS.put("/statistics-ws/services/Statistics", StatisticsStandIn::publish);
		STAND_INS.put("/pmxchange-ws/services/PMXchangeService", PMXchangeStandIn::publish);
		STAND_INS.put("/xchange-ws/services/XCProjectWebService", XCProjectStandIn::publish);
		STAND_INS.put("/tm-manager-ws/services/TMManager", TMManagerStandIn::publish);
		STAND_INS.put("/terminology-ws/services/Terminology", TerminologyStandIn::publish);
		STAND_INS.put("/workflow-manager-ws/services/WorkflowManager", WorkflowManagerStandIn::publish);
	}

	public static void main(String[] args) {
		for (Map.Entry<String, Function<String, Endpoint>> standIn : STAND_INS.entrySet()) {
			standIn.getValue().apply(BASE + standIn.getKey());
			System.out.println(BASE + standIn.getKey());
		}
	}
}
