package com.calrario.tm2.document;

/**
 * The machine translation services a project can use.
 */
public enum MachineTranslationType {
	/**
	 * Each constant names one external service a project can use.
	 */
	TAUYOU,
	SMARTMATE,
	BING,
	SAFABA,
	KANTAN
}
