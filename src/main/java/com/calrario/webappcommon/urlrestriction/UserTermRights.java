/*
 * Wraps a user's set of terminology rights codes and answers per-right questions by membership
 * tests against TermRightsAbbreviations.
 */
package com.calrario.webappcommon.urlrestriction;

import java.io.Serializable;
import java.util.Set;

public class UserTermRights implements Serializable {
   private static final long serialVersionUID = -1084080433590399583L;

   private Set<String>       termRights;

   /**
    * Leaves the set null, so the getCan checks throw NullPointerException until setTermRights is
    * called.
    */
   public UserTermRights() {}
   public UserTermRights(Set<String> termRights) {this.termRights = termRights;}

   /**
    * Each check is a membership test on the stored set; for example, a set holding only VIEW gives
    * true here and false for add.
    */
   public boolean getCanView() {
      return this.termRights.contains(TermRightsAbbreviations.VIEW);
   }

   public boolean getCanAdd() {
      return this.termRights.contains(TermRightsAbbreviations.ADD);
   }

   public boolean getCanModify() {
      return this.termRights.contains(TermRightsAbbreviations.MODIFY);
   }

   public boolean getCanImport() {
      return this.termRights.contains(TermRightsAbbreviations.IMPORT);
   }

   public boolean getCanExport() {
      return this.termRights.contains(TermRightsAbbreviations.EXPORT);
   }

   public Set<String> getTermRights() {
      return this.termRights;
   }

   /**
    * Returns the given fallback only when no set is stored; an empty set is returned as is.
    */
   public Set<String> getTermRights(Set<String> fallback) {
      return this.termRights == null ? fallback : this.termRights;
   }

   public void setTermRights(Set<String> termRights) {
      this.termRights = termRights;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("UserTermRights [termRights=");
      builder.append(this.termRights);
      builder.append("]");
      return builder.toString();
   }
}
