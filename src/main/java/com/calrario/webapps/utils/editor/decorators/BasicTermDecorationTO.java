/*
 * Mutable holder read by TermDecorator. mrkTranslations maps a mrk id to its term entries, and
 * source selects the span template used for the open tag.
 */
package com.calrario.webapps.utils.editor.decorators;

import com.calrario.xtmterm.to.TermDTO;

import java.util.List;
import java.util.Map;

public class BasicTermDecorationTO {
	private Map<String, List<TermDTO>> mrkTranslations;
	private boolean source;

	public Map<String, List<TermDTO>> getMrkTranslations() {
		return mrkTranslations;
	}

	public void setMrkTranslations(Map<String, List<TermDTO>> mrkTranslations) {
		this.mrkTranslations = mrkTranslations;
	}

	public boolean isSource() {
		return source;
	}

	public void setSource(boolean source) {
		this.source = source;
	}
}
