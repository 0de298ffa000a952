package com.calrario.tmapi;

/**
 * What a user may see of concordance results: project names only, or customers too.
 */
public enum ConcordanceAccessLevelEnum {
	/**
	 * NO_CUSTOMERS hides customer names in results; WITH_CUSTOMERS shows them.
	 */
	NO_CUSTOMERS, WITH_CUSTOMERS
}
