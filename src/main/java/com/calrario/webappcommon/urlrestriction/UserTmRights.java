/*
 * Wraps a user's set of translation memory rights codes and answers per-right questions against
 * TmRightsAbbreviations.
 */
package com.calrario.webappcommon.urlrestriction;

import java.io.Serializable;
import java.util.Set;

public class UserTmRights implements Serializable {
   private static final long serialVersionUID = -1084080433590399583L;

   private Set<String>       tmRights;

   public UserTmRights() {}
   public UserTmRights(Set<String> tmRights) {
      this.tmRights = tmRights;
   }
   
    /**
     * Every check returns false rather than throwing when no set is stored, so an instance built
     * with no arguments denies all rights.
     */
    public boolean isCanView() {
      return tmRights == null ? false : this.tmRights.contains(TmRightsAbbreviations.VIEW_TM);
   }
   
   /**
    * Treats a missing set and an empty set alike.
    */
   public boolean isEmpty() {
      return tmRights == null || tmRights.isEmpty();
   }
   
   public boolean isCanModify() {
      return tmRights == null ? false : this.tmRights.contains(TmRightsAbbreviations.MODIFY_TM);
   }
   
   public boolean isCanImport() {
      return tmRights == null ? false : this.tmRights.contains(TmRightsAbbreviations.IMPORT_TM);
   }

   /**
    * No method here tests MANAGE_TM; callers read it through getTmRights.
    */
   public boolean getCanExport() {
      return tmRights == null ? false : this.tmRights.contains(TmRightsAbbreviations.EXPORT_TM);
   }

   public Set<String> getTmRights() {
      return this.tmRights;
   }
   
   /**
    * Uses the fallback only for a null set, not for an empty one.
    */
   public Set<String> getTmRights(Set<String> fallback) {
      return this.tmRights == null ? fallback : this.tmRights;
   }

   public void setTmRights(Set<String> tmRights) {
      this.tmRights = tmRights;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("UserTmRights [tmRights=");
      builder.append(this.tmRights);
      builder.append("]");
      return builder.toString();
   }
}
