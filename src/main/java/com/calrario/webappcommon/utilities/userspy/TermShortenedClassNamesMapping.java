/*
 * Holds a fixed two-way lookup between the class names of terminology actions and servlets and
 * their short codes. The lookup is filled once, in a static block, when the class loads. Callers
 * can read it in either direction as a Map. Both directions share the same data, so a change made
 * through one is seen through the other and by every caller.
 */
package com.calrario.webappcommon.utilities.userspy;

import java.util.Map;

import org.apache.commons.collections15.BidiMap;
import org.apache.commons.collections15.bidimap.DualHashBidiMap;

public class TermShortenedClassNamesMapping {

    /**
     * Keys and values must each be unique, because putting a value that is already present drops
     * the key that held it.
     */
    private static BidiMap<String, String> mapping = new DualHashBidiMap<String, String>();
    
    static {
        
        mapping.put("GeneralTermAction" ,"GTA");
        mapping.put("GeneralTermDownloadServlet" ,"GTDS");
        mapping.put("GeneralTermImageServlet" ,"GTIS");
        mapping.put("GeneralTermJSONServlet" ,"GTJSONS");
        mapping.put("GeneralTermServlet" ,"GTS");
        mapping.put("LogoutAction" ,"LA");
        // LA is already taken by LogoutAction, so a suffix keeps this code distinct.
        mapping.put("LuceneAction" ,"LA1");
        mapping.put("SessionExpiredAction" ,"SEA");
        mapping.put("StartStandardCheckRequestAction" ,"SSCRA");
        mapping.put("StartTerminologyAction" ,"STA");
        mapping.put("StartTestCheckRequestAction" ,"STCRA");
        mapping.put("TerminologyWsExceptionAction" ,"TWEA");
        
        mapping.put("ExportTerminologyAction" ,"ETA");
        mapping.put("ExportTerminologyPageAction" ,"ETPA");
        mapping.put("DownloadExportedTermServlet" ,"DETS");
        mapping.put("TerminologyExportServlet" ,"TES");
        
        mapping.put("ImportTerminologyAction" ,"ITA");
        mapping.put("ImportTerminologyPageAction" ,"ITPA");
        
        mapping.put("GetTermHistoryServlet" ,"GTHS");
        mapping.put("ManageTerminologyPageAction" ,"MTPA");
        mapping.put("RemoveTerminologyAction" ,"RTA");

        mapping.put("ChangeCustomerServlet" ,"CCS");
        mapping.put("DeleteTermsServlet" ,"DTS");
        mapping.put("ExistenceTermCheckerServlet" ,"ETCS");
        // GTDS already belongs to GeneralTermDownloadServlet, hence the trailing 1.
        mapping.put("GetTermDataServlet" ,"GTDS1");
        mapping.put("ImageServlet" ,"IS");
        mapping.put("SearchTermsServlet" ,"STS");
        mapping.put("UpdateTerminologyAction" ,"UTA");
    }
    
    /**
     * Returns the shared static map itself rather than a separate map.
     */
    public static Map<String, String> getClassesToShortcutsMapping() {
        return mapping;
    }
    
    public static Map<String, String> getShortcutsToClassesMapping() {
        return mapping.inverseBidiMap();
    }
    
    
    
}
