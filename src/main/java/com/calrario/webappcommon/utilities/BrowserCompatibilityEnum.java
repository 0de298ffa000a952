/*
 * Browser compatibility states; isCompatible is true only for COMPATIBLE and COMPATIBLE_LATEST, so
 * null and the other states give false.
 */
package com.calrario.webappcommon.utilities;

public enum BrowserCompatibilityEnum {
   INCOMPATIBLE, COMPATIBLE, COMPATIBLE_LATEST, NOT_SUPPORTED_VERSION;
   
   public static boolean isCompatible(BrowserCompatibilityEnum compatibility) {
      return COMPATIBLE.equals(compatibility) || COMPATIBLE_LATEST.equals(compatibility);
   }
}
