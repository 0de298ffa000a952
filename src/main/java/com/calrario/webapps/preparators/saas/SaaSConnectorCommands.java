/*
 * Enum of SaaS connector command names with the single constant RESET_PRICING.
 */
package com.calrario.webapps.preparators.saas;

public enum SaaSConnectorCommands {
	RESET_PRICING;
}
