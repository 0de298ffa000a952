/*
 * Only RESET_PRICING, which is also the single case that ASaaSAdministrationManager.executeAction
 * dispatches.
 */
package com.calrario.webappcommon.saasadministration;

public enum SaaSAction {
    RESET_PRICING
}
