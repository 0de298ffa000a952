/*
 * Five display flags for preview icons and target generation, read and written through plain
 * accessors. The side-by-side HTML icon and target generation default to true, while both PDF
 * icons and the plain HTML icon default to false, so a new instance shows only those two until
 * changed. toString lists all five values.
 */
package com.calrario.webapps.preparators.editor.v2;

public class PreviewAvailability {
   private boolean showPDFIcon;
   private boolean showPDFSideBySideIcon;
   private boolean showHTMLIcon;
   /**
    * Starts true, so this icon stays shown unless it is switched off explicitly, unlike the PDF
    * side-by-side flag, which starts false.
    */
   private boolean showHTMLSideBySideIcon = true;
   /**
    * Also starts true, so target generation is offered by default.
    */
   private boolean showGenerateTarget = true;
   
   public boolean isShowPDFIcon() {
      return showPDFIcon;
   }

   public void setShowPDFIcon(boolean showPDFIcon) {
      this.showPDFIcon = showPDFIcon;
   }

   public boolean isShowPDFSideBySideIcon() {
      return showPDFSideBySideIcon;
   }

   public void setShowPDFSideBySideIcon(boolean showPDFSideBySideIcon) {
      this.showPDFSideBySideIcon = showPDFSideBySideIcon;
   }

   public boolean isShowHTMLIcon() {
      return showHTMLIcon;
   }

   public void setShowHTMLIcon(boolean showHTMLIcon) {
      this.showHTMLIcon = showHTMLIcon;
   }

   public boolean isShowHTMLSideBySideIcon() {
      return showHTMLSideBySideIcon;
   }

   public void setShowHTMLSideBySideIcon(boolean showHTMLSideBySideIcon) {
      this.showHTMLSideBySideIcon = showHTMLSideBySideIcon;
   }

   public boolean isShowGenerateTarget() {
      return showGenerateTarget;
   }

   public void setShowGenerateTarget(boolean showGenerateTarget) {
      this.showGenerateTarget = showGenerateTarget;
   }

   @Override
   public String toString() {
      return "PreviewAvailability [showPDFIcon=" + showPDFIcon + ", showPDFSideBySideIcon=" + showPDFSideBySideIcon
               + ", showHTMLIcon=" + showHTMLIcon + ", showHTMLSideBySideIcon=" + showHTMLSideBySideIcon
               + ", showGenerateTarget=" + showGenerateTarget + "]";
   }
   
}
