/*
 * Keeps a separate two-way table of names and codes in the same shape as the PM mapping, filled
 * once in the static block and read through a forward getter and an inverse getter over one
 * BidiMap. Its codes are independent of the PM table, so the same code can name different entries
 * in the two, and a code must be decoded with the table that produced it.
 */
package com.calrario.webappcommon.utilities.userspy;

import java.util.Map;

import org.apache.commons.collections15.BidiMap;
import org.apache.commons.collections15.bidimap.DualHashBidiMap;

public class TMShortenedClassNamesMapping {

	private static BidiMap<String, String> mapping;
	static {
		mapping = new DualHashBidiMap<String, String>();
		mapping.put("AbstractTmxExportAction", "ATEA");
		mapping.put("AddUnitPageAction", "AUPA");
		mapping.put("AlignDocumentsAction", "ADA");
		mapping.put("AlignDocumentsPageAction", "ADPA");
		mapping.put("ChangeCustomerAction", "CCA");
		mapping.put("ExceptionAction", "EA");
		mapping.put("FileSizeExceptionAction", "FSEA");
		mapping.put("GeneralTMAction", "GTMA");
		mapping.put("GeneralTmDownloadServlet", "GTDS");
		mapping.put("GeneralTmServlet", "GTS");
		mapping.put("LoginAction", "LA");
		// LogoutAction gets LA1 because LoginAction holds LA in this table. In the PM table, LA1
		// is LoginAction instead, which shows why the codes of the two tables cannot be mixed.
		mapping.put("LogoutAction", "LA1");
		mapping.put("SessionExpiredAction", "SEA");
		mapping.put("StartAction", "SA");
		mapping.put("TMStandardCheckRequestAction", "TMSCRA");
		mapping.put("ManagePageAction", "MPA");
		mapping.put("TmxExportAction", "TEA");
		mapping.put("TmxExportPageAction", "TEPA");
		mapping.put("TmxHistoryPageAction", "THPA");
		mapping.put("TmxImportAction", "TIA");
		mapping.put("TmxImportPageAction", "TIPA");
		mapping.put("ClearDatabaseServlet", "CDS");
		mapping.put("DeleteFromHistoryServlet", "DFHS");
		mapping.put("DownlodExportedTmxServlet", "DETS");
		mapping.put("ManageMemoryUnitsServlet", "MMUS");
		mapping.put("MemoryDeleteServlet", "MDS");
		// MemoryDocumentsServlet shares the letters MDS with MemoryDeleteServlet, put just before
		// it, so it takes the suffix 1.
		mapping.put("MemoryDocumentsServlet", "MDS1");
		mapping.put("MemoryUpdateServlet", "MUS");
		mapping.put("ObtainStackTraceFromHistoryServlet", "OSTFHS");
		mapping.put("TmAction", "TA");
	}
	
	public static Map<String,String> getClassesToShortcutsMapping() {
		return mapping;
	}
	
	public static Map<String,String> getShortcutsToClassesMapping() {
		return mapping.inverseBidiMap();
	}
	
}
