/*
 * Holds a fixed two-way table from simple class names to short codes, filled once by the static
 * initializer when the class loads. Callers read it forward to turn a name into its code, or
 * through the inverse view to turn a code back into the name. Both views share one underlying map,
 * so a change made through either one shows in the other.
 */
package com.calrario.webappcommon.utilities.userspy;

import java.util.Map;

import org.apache.commons.collections15.BidiMap;
import org.apache.commons.collections15.bidimap.DualHashBidiMap;

public class EditorShortenedClassNamesMapping {
  /**
   * Static and shared by every caller. A BidiMap keeps keys unique and values unique, which is
   * what lets the inverse lookup find exactly one class name for each code.
   */
  private static BidiMap<String, String> mapping = new DualHashBidiMap<String, String>();
  
  static {
// Every code here must differ from all the others. If put is given a value that is already
// present, the BidiMap drops the earlier entry holding that value, so that class name would
// silently lose its code.
mapping.put("ConcordanceServlet", "CS");
mapping.put("ConcordanceTesciorServlet", "CTS");
mapping.put("ConfigurationSaveServlet", "CSS");
mapping.put("AssignsAcceptAction", "AAA");
mapping.put("GeneralAction", "GA");
mapping.put("GeneralEditorDownloadServlet", "GEDS");
mapping.put("GeneralEditorJSONServlet", "GEJSONS");
mapping.put("GeneralEditorServlet", "GES");
mapping.put("StartEditorBackDoorAction", "SEBDA");
mapping.put("StartStandardEditorAction", "SSEA");
mapping.put("StartStandardEditorV2Action", "SSEVA");
mapping.put("StartTranslatingAction", "STA");
mapping.put("StartTranslatingV2Action", "STVA");
mapping.put("ConfigurationAction", "CA");
mapping.put("ConfigurationPrepareAction", "CPA");
mapping.put("DeleteDictionaryAction", "DDA");
mapping.put("DictionariesAction", "DA");
mapping.put("DictionaryPagesAction", "DPA");
mapping.put("EditorApproveSegmentsServlet", "EASS");
mapping.put("EditorInitializeDocumentServlet", "EIDS");
mapping.put("EditorRecreateMemoryServlet", "ERMS");
mapping.put("UnpackXliffCheckerServlet", "UXCS");
mapping.put("UnpackXliffServlet", "UXS");
mapping.put("EditorGoToPageAction", "EGTPA");
mapping.put("ExceptionAction", "EA");
mapping.put("ExportDictionaryAction", "EDA");
mapping.put("ExternalXliffTranslateAction", "EXTA");
mapping.put("HelpAction", "HA");
mapping.put("HelpFeaturesAction", "HFA");
mapping.put("HelpPrepareAction", "HPA");
mapping.put("HelpSettingsAction", "HSA");
// The digit suffix keeps this code apart from "HSA", which HelpSettingsAction already uses. "HSA2"
// on the next line follows the same rule.
mapping.put("HelpShortcutsAction", "HSA1");
mapping.put("HelpStatusesAction", "HSA2");
mapping.put("HelpToolbarAction", "HTA");
mapping.put("ImportDictionaryAction", "IDA");
mapping.put("NewDictionaryAction", "NDA");
mapping.put("PreviewHtmlAction", "PHA");
mapping.put("ProcessDictionariesAction", "PDA");
mapping.put("ReleaseDocumentManagerAction", "RDMA");
mapping.put("ReviewAction", "RA");
mapping.put("SessionExpiredAction", "SEA");
mapping.put("SessionKeepaliveAction", "SKA");
mapping.put("ShowMessageAction", "SMA");
mapping.put("StaticAction", "SA");
mapping.put("UpdateLuceneIndexesAction", "ULIA");
// The suffix keeps this code apart from "CSS", which ConfigurationSaveServlet already uses.
mapping.put("CheckStartServlet", "CSS1");
mapping.put("DownloadMetricsServlet", "DMS");
mapping.put("DownloadPreparedMetricsServlet", "DPMS");
mapping.put("GetMetricsServlet", "GMS");
mapping.put("PrepareDownloadMetricsServlet", "PDMS");
mapping.put("SaveMetricsServlet", "SMS");
mapping.put("OpenHTMLServlet", "OHTMLS");
mapping.put("OpenPDFServlet", "OPDFS");
mapping.put("PreviewFilesAjaxServlet", "PFAS");
mapping.put("QualityAssuranceResponseServlet", "QARS");
mapping.put("QualityAssuranceServlet", "QAS");
mapping.put("ReplaceAllServlet", "RAS");
mapping.put("ReplaceProgressCheckerServlet", "RPCS");
mapping.put("AbstractSaveServlet", "ASS");
mapping.put("AddCommentServlet", "ACS");
// The suffix keeps this code apart from "ASS", which AbstractSaveServlet already uses.
mapping.put("AsyncSaveServlet", "ASS1");
mapping.put("CheckSaveResponseServlet", "CSRS");
mapping.put("EditCommentServlet", "ECS");
mapping.put("MergeServlet", "MS");
mapping.put("RemoveCommentServlet", "RCS");
mapping.put("SaveServlet", "SS");
mapping.put("ApplySegmentFilterServlet", "ASFS");
mapping.put("GetAvailableSegmentFiltersServlet", "GASFS");
mapping.put("GetSegmentFiltersConfigurationServlet", "GSFCS");
mapping.put("SaveSegmentFiltersConfigurationServlet", "SSFCS");
mapping.put("OpenTerminologyServlet", "OTS");
mapping.put("TerminologyServlet", "TS");
mapping.put("UpdateTermServlet", "UTS");
// The suffix keeps this code apart from "UTS", which UpdateTermServlet already uses.
mapping.put("UpdateTimestampServlet", "UTS1");
mapping.put("DeleteTMServlet", "DTMS");
mapping.put("GetTMServlet", "GTMS");
mapping.put("UpdateTMServlet", "UTMS");
mapping.put("ReleaseDocumentManagerServlet", "RDMS");
mapping.put("RetrieveRevisionServlet", "RRS");
mapping.put("MachineTranslationProxyServlet", "MTPS");
mapping.put("MockGoogleServlet", "MGS");
mapping.put("UpdateEmptyMatchServlet", "UEMS");
mapping.put("UpdateSegmentMatchesResponseServlet", "USMRS");
mapping.put("UpdateSegmentMatchesServlet", "USMS");
mapping.put("JsErrorNotifierServlet", "JENS");
  }
  
  
  /**
   * Returns the shared map itself, not a copy. A put or remove made through the result changes the
   * table for every caller.
   */
  public static Map<String, String> getClassesToShortcutsMapping() {
    return mapping;
  }
  
  /**
   * The inverse is a view backed by the same data, not a separate map. For example, getting "GA"
   * returns "GeneralAction", and a name added forward appears here at once.
   */
  public static Map<String, String> getShortcutsToClassesMapping() {
    return mapping.inverseBidiMap();
  }
}
