package com.calrario.webservice.tm.manager.apiTO;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * A search whose text is replaced by replaceText in the targets of the units found.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class MemoryUnitsSearchReplaceDTO extends MemoryUnitsSearchDTO {
	/**
	 * FIELD access on both classes sends the inherited search fields along with this one.
	 */
	private String replaceText;

	public String getReplaceText() {
		return replaceText;
	}

	public void setReplaceText(String replaceText) {
		this.replaceText = replaceText;
	}
}
