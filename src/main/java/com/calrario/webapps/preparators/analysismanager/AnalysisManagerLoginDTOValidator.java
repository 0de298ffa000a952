/*
 * Checks an analysis manager login; validate returns true for any argument, null included.
 */
package com.calrario.webapps.preparators.analysismanager;

public class AnalysisManagerLoginDTOValidator {
    public static boolean validate(AnalysisManagerLoginDTO loginDTO) {
        return true;
    }
}
