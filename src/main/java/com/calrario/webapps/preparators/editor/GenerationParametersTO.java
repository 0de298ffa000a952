/*
 * Carries the absolute paths of custom ITS configuration files; the list is stored and returned as
 * given, with no checks.
 */
package com.calrario.webapps.preparators.editor;

import java.util.List;

public class GenerationParametersTO {
	
	private List<String> customItsConfigFileAbsolutePaths;

	public List<String> getCustomItsConfigFileAbsolutePaths() {
		return customItsConfigFileAbsolutePaths;
	}

	public void setCustomItsConfigFileAbsolutePaths(List<String> customItsConfigFileAbsolutePaths) {
		this.customItsConfigFileAbsolutePaths = customItsConfigFileAbsolutePaths;
	}

}
