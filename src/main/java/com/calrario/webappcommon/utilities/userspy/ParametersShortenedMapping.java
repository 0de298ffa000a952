/*
 * Pairs eleven names such as jobId and fileId with short codes beginning with x, held in one
 * BidiMap loaded at class initialisation. The two getters read it name-to-code and code-to-name.
 */
package com.calrario.webappcommon.utilities.userspy;

import java.util.Map;

import org.apache.commons.collections15.BidiMap;
import org.apache.commons.collections15.bidimap.DualHashBidiMap;

public class ParametersShortenedMapping {

private static BidiMap<String, String> mapping;
	
	static {
		mapping = new DualHashBidiMap<String, String>();
		mapping.put("jobId", "xj");
		mapping.put("fileId", "xf");
		mapping.put("workflowId", "xw");
		mapping.put("projectId", "xp");
		mapping.put("groupId", "xg");
		// customerId takes xr rather than xc because client already holds xc, and a repeated value
		// would evict the earlier key.
		mapping.put("customerId", "xr");
		mapping.put("client", "xc");
		mapping.put("language", "xl");
		mapping.put("languageCode", "xlc");
		mapping.put("targetLanguage", "xtl");
		mapping.put("sourceLanguage", "xsl");
	}
	
	public static Map<String,String> getParametersToShortcutsMapping() {
		return mapping;
	}
	
	public static Map<String,String> getShortcutsToParametersMapping() {
		return mapping.inverseBidiMap();
	}
	
}
