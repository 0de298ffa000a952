package com.calrario.xtmcommon.saasapi;

/**
 * Kind of a SaaS subscription.
 */
public enum SaaSSubscriptionType {
}
