/*
 * Extends PMLoginTO with one translation properties extended options reference, stored as given
 * and null until set. Serializing this object also serializes that reference, so its runtime class
 * must be serializable.
 */
package com.calrario.webapps.preparators.projectmanager.translationprops;

import com.calrario.webapps.preparators.pm.PMLoginTO;

import java.io.Serializable;

public class PMTranslationPropsTO extends PMLoginTO implements Serializable {

    private PMTranslationPropsExtendedOptions translationPropsExtendedOptions;

    public PMTranslationPropsExtendedOptions getTranslationPropsExtendedOptions() {
        return translationPropsExtendedOptions;
    }

    public void setTranslationPropsExtendedOptions(PMTranslationPropsExtendedOptions translationPropsExtendedOptions) {
        this.translationPropsExtendedOptions = translationPropsExtendedOptions;
    }

}
