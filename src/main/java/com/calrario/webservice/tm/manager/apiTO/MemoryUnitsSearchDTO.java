package com.calrario.webservice.tm.manager.apiTO;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Search for memory units: a language pair set, an optional text the source or target contains,
 * or a single unit id, and the page to return.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class MemoryUnitsSearchDTO {
	/**
	 * A string here, while the delete and modify calls take long unit ids.
	 */
	private String unitId;
	private String sourceLanguage;
	private List<String> targetLanguages;
	private String searchText;
	/**
	 * No plain getter; readers go through getFirstUnitNumberWithCheck. FIELD access still sends
	 * the raw value.
	 */
	private int firstUnitNumber;
	/**
	 * Not clamped like firstUnitNumber; zero or negative passes through unchanged.
	 */
	private int unitsPerPage;

	public String getUnitId() {
		return unitId;
	}

	public void setUnitId(String unitId) {
		this.unitId = unitId;
	}

	public String getSourceLanguage() {
		return sourceLanguage;
	}

	public void setSourceLanguage(String sourceLanguage) {
		this.sourceLanguage = sourceLanguage;
	}

	public List<String> getTargetLanguages() {
		return targetLanguages;
	}

	public void setTargetLanguages(List<String> targetLanguages) {
		this.targetLanguages = targetLanguages;
	}

	public String getSearchText() {
		return searchText;
	}

	public void setSearchText(String searchText) {
		this.searchText = searchText;
	}

	/**
	 * The zero-based first unit of the page; a negative number counts as 0.
	 */
	public int getFirstUnitNumberWithCheck() {
		// For example -5 gives 0 and 20 gives 20.
		return Math.max(0, firstUnitNumber);
	}

	public void setFirstUnitNumber(int firstUnitNumber) {
		this.firstUnitNumber = firstUnitNumber;
	}

	public int getUnitsPerPage() {
		return unitsPerPage;
	}

	public void setUnitsPerPage(int unitsPerPage) {
		this.unitsPerPage = unitsPerPage;
	}
}
