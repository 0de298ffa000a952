/*
 * Serializable wrapper around a single PMTranslationPropsOptions, reached through one getter and
 * setter pair. The options stay null until set.
 */
package com.calrario.webapps.preparators.projectmanager.translationprops;

import java.io.Serializable;

/**
 * The translation properties display options sent to the project manager.
 */
public class PMTranslationPropsExtendedOptions implements Serializable {

    /**
     * Fixed serialization version; keep it while the serialized form stays compatible.
     */
    private static final long serialVersionUID = 1L;

    private PMTranslationPropsOptions translationPropsOptions;

    public PMTranslationPropsOptions getTranslationPropsOptions() {
        return translationPropsOptions;
    }

    public void setTranslationPropsOptions(PMTranslationPropsOptions translationPropsOptions) {
        this.translationPropsOptions = translationPropsOptions;
    }
}
