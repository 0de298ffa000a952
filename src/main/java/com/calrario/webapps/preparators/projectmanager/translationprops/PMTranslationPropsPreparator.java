/*
 * Forwards URL, action and a translation properties transfer object unchanged to WebappPreparator,
 * narrowing its constructor parameter type.
 */
package com.calrario.webapps.preparators.projectmanager.translationprops;

import com.calrario.webapps.preparators.WebappPreparator;

public class PMTranslationPropsPreparator extends WebappPreparator {

    public PMTranslationPropsPreparator(String applicationURL, String action, PMTranslationPropsTO objectToStore) {
        super(applicationURL, action, objectToStore);
    }

}
