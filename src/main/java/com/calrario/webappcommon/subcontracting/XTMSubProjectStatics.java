/*
 * Map keys for the subcontracting info; interface fields are implicitly public static final and
 * reach implementors unqualified.
 */
package com.calrario.webappcommon.subcontracting;

public interface XTMSubProjectStatics {
   static final String EXTERNAL_ADDITIONAL_INFO = "external_additional_info";
   static final String JOB_EXTERNAL_ID_TO_HISTORY_ITEM_ID_MAPPING = "job_external_id_to_history_item_id_mapping";
   static final String PROJECT_HISTORY_ID = "project_history_id";
   static final String LSP_ID = "LSP_ID";
}
