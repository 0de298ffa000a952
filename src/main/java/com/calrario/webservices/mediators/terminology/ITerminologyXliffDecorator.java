package com.calrario.webservices.mediators.terminology;

import com.calrario.xtmterm.to.TermDecorationAPI;

/**
 * Interface for modules offering Xliff-based document
 * decoration service.
 */
public interface ITerminologyXliffDecorator {

    /**
     * This interface method is used to decorate xliff.
     *
     * @param decorationAPI content and options for decoration.
     * @return decorated xliff.
     * @throws TermmanagerWebserviceMethodsException returned if there is any problem of data.
     */
    String decorateXliff(TermDecorationAPI decorationAPI) throws TermmanagerWebserviceMethodsException;

    /**
     * Getting endpoint URL.
     *
     * @return endpoint URL.
     */
    String getURL();
}
