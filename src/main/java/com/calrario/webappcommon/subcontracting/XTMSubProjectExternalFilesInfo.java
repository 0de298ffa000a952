/*
 * Holds a subcontracted project's links to external history records: an LSP id, a
 * job-to-history-item id map, a project history id, per-language history ids and an optional
 * nested instance of the same type. toMap and toObject convert four of these fields to and from a
 * string-keyed map, using the keys inherited from XTMSubProjectStatics. The nested instance
 * travels inside that map as a value, so instances can form a chain.
 * isProjectHistoryInSubcontractorsDefined walks that chain to find any project history id.
 */
package com.calrario.webappcommon.subcontracting;

import com.calrario.common.text.IMapObjectAdapter;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class XTMSubProjectExternalFilesInfo implements IMapObjectAdapter<String, Serializable>, XTMSubProjectStatics, Serializable {
   private static final long      serialVersionUID                    = 4756498725555018385L;

   private Long                   lspId;
   /**
    * Both keys and values are Long; toMap requires the assigned map to be Serializable because of
    * its cast.
    */
   private Map<Long, Long>        jobIdToHistoryItemIdMap;
   private Long                   projectHistoryId;
   /**
    * Not written by toMap or read by toObject, so it is carried only through the setter and Java
    * serialization.
    */
   private Map<String, Long>      languageHistoryIds;
   /**
    * Next link in a chain of infos; null ends the chain.
    */
   private XTMSubProjectExternalFilesInfo externalAdditionalInfo;

   public Map<String, Serializable> toMap() {
      Map<String, Serializable> additionalInfo = new HashMap<String, Serializable>();

      additionalInfo.put(LSP_ID, lspId);
      // The cast throws ClassCastException when the map implementation is not Serializable; a null
      // map passes.
      additionalInfo.put(JOB_EXTERNAL_ID_TO_HISTORY_ITEM_ID_MAPPING, (Serializable) jobIdToHistoryItemIdMap);
      additionalInfo.put(PROJECT_HISTORY_ID, projectHistoryId);
      additionalInfo.put(EXTERNAL_ADDITIONAL_INFO, externalAdditionalInfo);

      return additionalInfo;
   }

   @SuppressWarnings("unchecked")
   public void toObject(Map<String, Serializable> map) {
      lspId = (Long) map.get(LSP_ID);
      jobIdToHistoryItemIdMap = (Map<Long, Long>) map.get(JOB_EXTERNAL_ID_TO_HISTORY_ITEM_ID_MAPPING);
      projectHistoryId = (Long) map.get(PROJECT_HISTORY_ID);
      externalAdditionalInfo = (XTMSubProjectExternalFilesInfo) map.get(EXTERNAL_ADDITIONAL_INFO);
   }

   /**
    * True if this info or any nested one has a project history id. For example, null here, null in
    * the child and 5 in the grandchild gives true after two hops; the walk stops at the first null
    * link.
    */
   public boolean isProjectHistoryInSubcontractorsDefined() {
      boolean projectHistoryIdAvailable = getProjectHistoryId() != null;

      if(!projectHistoryIdAvailable) {
         XTMSubProjectExternalFilesInfo tempExternalAdditionalInfo = this.externalAdditionalInfo;

         while (tempExternalAdditionalInfo != null) {
            projectHistoryIdAvailable = tempExternalAdditionalInfo.getProjectHistoryId() != null;

            if(projectHistoryIdAvailable) {
               break;
            }

            tempExternalAdditionalInfo = tempExternalAdditionalInfo.getExternalAdditionalInfo();
         }
      }

      return projectHistoryIdAvailable;
   }

   public Long getLspId() {
      return lspId;
   }

   public void setLspId(Long lspId) {
      this.lspId = lspId;
   }

   public Map<Long, Long> getJobIdToHistoryItemIdMap() {
      return jobIdToHistoryItemIdMap;
   }

   public void setJobIdToHistoryItemIdMap(Map<Long, Long> jobIdToHistoryItemIdMap) {
      this.jobIdToHistoryItemIdMap = jobIdToHistoryItemIdMap;
   }

   public Long getProjectHistoryId() {
      return projectHistoryId;
   }

   public void setProjectHistoryId(Long projectHistoryId) {
      this.projectHistoryId = projectHistoryId;
   }

   public XTMSubProjectExternalFilesInfo getExternalAdditionalInfo() {
      return externalAdditionalInfo;
   }

   public void setExternalAdditionalInfo(XTMSubProjectExternalFilesInfo externalAdditionalInfo) {
      this.externalAdditionalInfo = externalAdditionalInfo;
   }

   public void setLanguageHistoryIds(Map<String, Long> languageHistoryIds) {
      this.languageHistoryIds = languageHistoryIds;
   }

   public Map<String, Long> getLanguageHistoryIds() {
      return languageHistoryIds;
   }

   @Override
   public String toString() {
      return "XTMSubProjectExternalFilesInfo [lspId=" + lspId + ", jobIdToHistoryItemIdMap=" + jobIdToHistoryItemIdMap + ", projectHistoryId=" + projectHistoryId
            + ", languageHistoryIds=" + languageHistoryIds + ", externalAdditionalInfo=" + externalAdditionalInfo + "]";
   }
}
