/*
 * String codes for the translation memory rights, plus an allRights marker.
 */
package com.calrario.webappcommon.urlrestriction;

public abstract class TmRightsAbbreviations {
   public static final String   ALL_RIGHTS        = "allRights";
   public static final String  MANAGE_TM        = "MANAGE_TM";
   public static final String  MODIFY_TM        = "MODIFY_TM";
   public static final String VIEW_TM          = "VIEW_TM";
   public static final String  IMPORT_TM        = "IMPORT_TM";
   public static final String  EXPORT_TM        = "EXPORT_TM";
   
   /**
    * Holds four rights only: MANAGE_TM and the allRights marker are left out.
    */
   public static final String[] ALL_TM_RIGHTS     = { MODIFY_TM, VIEW_TM, IMPORT_TM, EXPORT_TM };

   
}
