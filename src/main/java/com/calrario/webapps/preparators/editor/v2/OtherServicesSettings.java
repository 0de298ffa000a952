/*
 * Groups settings for services outside the editor into one mutable bean: session and user-name
 * strings, a terminology client, two DBConnectionProps, three recall-application DTOs, a
 * String-to-String map of custom options and two QA configuration objects. Every accessor stores
 * or returns the reference as given, so the map and the nested objects are shared with whoever set
 * them, and nothing is validated. toString dumps every field in declaration order.
 */
package com.calrario.webapps.preparators.editor.v2;

import com.calrario.common.db.DBConnectionProps;
import com.calrario.qa.qatest.QATestsSettings;
import com.calrario.webapps.preparators.editor.GeneralRecallApplicationDTO;
import com.calrario.webapps.preparators.editor.LicenseRecallApplicationDTO;
import com.calrario.webapps.preparators.editor.RecallApplicationDTO;

import java.util.Map;

public class OtherServicesSettings {

   private String externalApplicationSessionId;
   private String terminologyClient;
   private String terminologyUserName;
   /**
    * Terminology and TM each get their own DBConnectionProps instance, so setting one leaves the
    * other untouched and the two may describe different connections.
    */
   private DBConnectionProps terminologyConnectionProps;
   private DBConnectionProps tmConnectionProps;
   private String spellcheckerUserName;
   /**
    * The three recall-application DTOs are independent fields with distinct types; setting one
    * does not fill in the others.
    */
   private RecallApplicationDTO recallApplication;
   private LicenseRecallApplicationDTO licenseRecallApplication;
   private GeneralRecallApplicationDTO generalRecallApplication;
   /**
    * Null until set; reading a key through it while it is null throws NullPointerException.
    */
   private Map<String, String> customOptions;
   private MedtronicsQaConfiguration medtronicsQaConfiguration;
   private QATestsSettings qaTestsSettings;

   public String getExternalApplicationSessionId() {
      return externalApplicationSessionId;
   }

   public void setExternalApplicationSessionId(String externalApplicationSessionId) {
      this.externalApplicationSessionId = externalApplicationSessionId;
   }

   public String getTerminologyClient() {
      return terminologyClient;
   }

   public void setTerminologyClient(String terminologyClient) {
      this.terminologyClient = terminologyClient;
   }

   public String getTerminologyUserName() {
      return terminologyUserName;
   }

   public void setTerminologyUserName(String terminologyUserName) {
      this.terminologyUserName = terminologyUserName;
   }

   public DBConnectionProps getTerminologyConnectionProps() {
      return terminologyConnectionProps;
   }

   public void setTerminologyConnectionProps(DBConnectionProps terminologyConnectionProps) {
      this.terminologyConnectionProps = terminologyConnectionProps;
   }

   public DBConnectionProps getTmConnectionProps() {
      return tmConnectionProps;
   }

   public void setTmConnectionProps(DBConnectionProps tmConnectionProps) {
      this.tmConnectionProps = tmConnectionProps;
   }

   public String getSpellcheckerUserName() {
      return spellcheckerUserName;
   }

   public void setSpellcheckerUserName(String spellcheckerUserName) {
      this.spellcheckerUserName = spellcheckerUserName;
   }

   public RecallApplicationDTO getRecallApplication() {
      return recallApplication;
   }

   public void setRecallApplication(RecallApplicationDTO recallApplication) {
      this.recallApplication = recallApplication;
   }

   public LicenseRecallApplicationDTO getLicenseRecallApplication() {
      return licenseRecallApplication;
   }

   public void setLicenseRecallApplication(LicenseRecallApplicationDTO licenseRecallApplication) {
      this.licenseRecallApplication = licenseRecallApplication;
   }

   public GeneralRecallApplicationDTO getGeneralRecallApplication() {
      return generalRecallApplication;
   }

   public void setGeneralRecallApplication(GeneralRecallApplicationDTO generalRecallApplication) {
      this.generalRecallApplication = generalRecallApplication;
   }

   public Map<String, String> getCustomOptions() {
      return customOptions;
   }

   /**
    * Stores the caller's map without copying, so entries the caller later puts into it, or that
    * code using getCustomOptions adds, change this object's state.
    */
   public void setCustomOptions(Map<String, String> customOptions) {
      this.customOptions = customOptions;
   }

   @Override
   public String toString() {
      // Fields go through String.valueOf, so an unset map or object prints as null and a set map
      // prints in the format of its own toString.
      StringBuilder builder = new StringBuilder();
      builder.append("OtherServicesSettings [externalApplicationSessionId=");
      builder.append(externalApplicationSessionId);
      builder.append(", terminologyClient=");
      builder.append(terminologyClient);
      builder.append(", terminologyUserName=");
      builder.append(terminologyUserName);
      builder.append(", terminologyConnectionProps=");
      builder.append(terminologyConnectionProps);
      builder.append(", tmConnectionProps=");
      builder.append(tmConnectionProps);
      builder.append(", spellcheckerUserName=");
      builder.append(spellcheckerUserName);
      builder.append(", recallApplication=");
      builder.append(recallApplication);
      builder.append(", licenseRecallApplication=");
      builder.append(licenseRecallApplication);
      builder.append(", generalRecallApplication=");
      builder.append(generalRecallApplication);
      builder.append(", customOptions=");
      builder.append(customOptions);
      builder.append(", medtronicsQaConfiguration=");
      builder.append(medtronicsQaConfiguration);
      builder.append(", qaTestsSettings=");
      builder.append(qaTestsSettings);
      builder.append("]");
      return builder.toString();
   }

   /**
    * Declared after toString but a plain accessor pair like the rest; toString already includes
    * this field.
    */
   public MedtronicsQaConfiguration getMedtronicsQaConfiguration() {
      return medtronicsQaConfiguration;
   }

   public void setMedtronicsQaConfiguration(MedtronicsQaConfiguration medtronicsQaConfiguration) {
      this.medtronicsQaConfiguration = medtronicsQaConfiguration;
   }

   public QATestsSettings getQaTestsSettings() {
      return qaTestsSettings;
   }

   public void setQaTestsSettings(QATestsSettings qaTestsSettings) {
      this.qaTestsSettings = qaTestsSettings;
   }


}
