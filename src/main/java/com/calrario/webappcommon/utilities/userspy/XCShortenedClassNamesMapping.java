/*
 * Holds the fixed two-way lookup between XC controller class names and their short codes. It is
 * filled once when the class loads and can be read in either direction over the same shared
 * bidirectional map.
 */
package com.calrario.webappcommon.utilities.userspy;

import java.util.Map;

import org.apache.commons.collections15.BidiMap;
import org.apache.commons.collections15.bidimap.DualHashBidiMap;

public class XCShortenedClassNamesMapping {

    private static BidiMap<String, String> mapping = new DualHashBidiMap<String, String>();
    
    static {
        
        mapping.put("XCClientController" ,"XCCC");
        // A code that would clash with one already used gets a 1 suffix, as here after
        // XCClientController took XCCC. A repeated value would otherwise replace that earlier key
        // in the bidirectional map.
        mapping.put("XCCompaniesController" ,"XCCC1");
        mapping.put("XCFilesController" ,"XCFC");
        mapping.put("XCFreelancersController" ,"XCFC1");
        mapping.put("MainController" ,"MC");
        mapping.put("XCClientTabController" ,"XCCTC");
        mapping.put("XCDefinitionsController" ,"XCDC");
        mapping.put("XCGeneralController" ,"XCGC");
        mapping.put("XCTabController" ,"XCTC");
        mapping.put("XCLoginCheckerController" ,"XCLCC");
        mapping.put("XCMyDetailsController" ,"XCMDC");
        mapping.put("XCRemindPasswordController" ,"XCRPC");
        mapping.put("XCUpdateToFullAccountController" ,"XCUTFAC");
        mapping.put("XCBidsController" ,"XCBC");
        mapping.put("XCMetricsDownloadController" ,"XCMDC1");
        mapping.put("XCProjectsController" ,"XCPC");
        mapping.put("XCExchangeRatesController" ,"XCERC");
        mapping.put("XCReferenceController" ,"XCRC");
    }
    
    public static Map<String, String> getClassesToShortcutsMapping() {
        return mapping;
    }
    
    public static Map<String, String> getShortcutsToClassesMapping() {
        // Looks up by short code, so XCMDC1 gives XCMetricsDownloadController.
        return mapping.inverseBidiMap();
    }
    
    
    
}
