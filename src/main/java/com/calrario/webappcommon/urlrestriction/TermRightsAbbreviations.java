/*
 * String codes for the terminology rights, plus an allRights marker.
 */
package com.calrario.webappcommon.urlrestriction;

public abstract class TermRightsAbbreviations {
   public static final String  ALL_RIGHTS         = "allRights";
   public static final String ADD               = "ADD";
   public static final String MODIFY            = "MODIFY";
   public static final String VIEW              = "VIEW";
   public static final String IMPORT            = "IMPORT";
   public static final String EXPORT            = "EXPORT";
   
   /**
    * Holds the five individual rights only; the allRights marker is not included.
    */
   public static final String ALL_TERM_RIGHTS[] = { ADD, MODIFY, VIEW, IMPORT, EXPORT };
}
