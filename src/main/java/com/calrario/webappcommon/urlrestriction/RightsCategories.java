/*
 * String names of the two rights categories, terminology and TM manager.
 */
package com.calrario.webappcommon.urlrestriction;

public class RightsCategories {
   public static final String TERMINOLOGY = "TERMINOLOGY";
   public static final String TM_MANAGER  = "TM_MANAGER";
}
