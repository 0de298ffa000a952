/*
 * Pairs a language string with its list of FileGeneralData entries and a boxed currentFile number,
 * all set and read through plain accessors with no checks between them.
 */
package com.calrario.webapps.preparators.editor.v2;

import java.util.List;

public class LanguageToFileGeneralData {
   private String language;
   private List<FileGeneralData> files;
   /**
    * Stored independently of files; the setter accepts any value, including null.
    */
   private Integer currentFile;
   
   public String getLanguage() {
      return language;
   }
   public void setLanguage(String language) {
      this.language = language;
   }
   public List<FileGeneralData> getFiles() {
      return files;
   }
   /**
    * Keeps the caller's list itself, so later changes to that list show through getFiles.
    */
   public void setFiles(List<FileGeneralData> files) {
      this.files = files;
   }
   public Integer getCurrentFile() {
      return currentFile;
   }
   public void setCurrentFile(Integer currentFile) {
      this.currentFile = currentFile;
   }
   @Override
   public String toString() {
      return "LanguageToFileGeneralData [language=" + language + ", files=" + files + ", currentFile=" + currentFile
               + "]";
   }
   
   
}
