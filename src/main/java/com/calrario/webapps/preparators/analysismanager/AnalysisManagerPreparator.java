/*
 * Hands an application URL, an action and an object to store to the inherited WebappPreparator for
 * the analysis manager, adding no behaviour of its own.
 */
package com.calrario.webapps.preparators.analysismanager;

import com.calrario.webapps.preparators.WebappPreparator;

public class AnalysisManagerPreparator extends WebappPreparator{

	public AnalysisManagerPreparator(String applicationURL, String action,
			Object objectToStore) {
		super(applicationURL, action, objectToStore);
	}

}
