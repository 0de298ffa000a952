/*
 * Holds several XLIFF file ids in a Set, despite the singular field name, so each id is kept at
 * most once.
 */
package com.calrario.webapps.preparators.editor;

import java.util.Set;

public class ImportDocumentsProgressDTO {
	private Set<String> xliffFileId;

	public Set<String> getXliffFileId() {
		return xliffFileId;
	}

	public void setXliffFileId(Set<String> result) {
		this.xliffFileId = result;
	}

	@Override
	public String toString() {
		return "ImportDocumentsProgressDTO [xliffFileId=" + xliffFileId + "]";
	}

}
