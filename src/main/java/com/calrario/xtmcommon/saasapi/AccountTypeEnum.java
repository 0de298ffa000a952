package com.calrario.xtmcommon.saasapi;

/**
 * Kind of a SaaS account.
 */
public enum AccountTypeEnum {
}
