/*
 * Holds mutable, setter-filled settings that ConcordanceDecorator reads while building its XML.
 * setAccessLevel derives the project and customer display flags from a single access level, and
 * setMatchingOptions either takes ready-made options or builds them from a document manager's
 * settings. Calls that set the same field overwrite each other, so whichever runs last wins.
 * getMatchingOptions falls back to all-false options when none were set.
 */
package com.calrario.webapps.utils.common.decorators;

import com.calrario.tm.db.MemoryMatchingOptions;
import com.calrario.tm.db.operations.dtos.SearchIn;
import com.calrario.tm2.document.IDocumentManager;
import com.calrario.tm2.document.IDocumentSettings;
import com.calrario.tmapi.ConcordanceAccessLevelEnum;

public class ConcordanceSearchDecorateOptionsTO {
	private SearchIn searchIn;
	private boolean exactMatching;
	private boolean reverseMatching;
	private boolean searchVariants;
	private boolean canShowProjectName;
	private boolean canShowCustomer;
	private boolean canShowSegmentId;
	/**
	 * Stays null until one of the setMatchingOptions overloads is called.
	 */
	private MemoryMatchingOptions matchingOptions; 
	/**
	 * Compared against the record's language when choosing a variant language code.
	 */
	private String searchLangCode;
	
	/**
	 * Reads the reverse and the two variant flags from the document settings. With a null manager
	 * all three are false, and any earlier options are replaced.
	 */
	public void setMatchingOptions(IDocumentManager docManager) {
		boolean reverseMatching = false;
		boolean variantForSource = false;
		boolean variantForTarget = false;
		if (docManager != null) {
			IDocumentSettings documentSettings = docManager.getDocumentSettings(); 
			reverseMatching = documentSettings.isAllowReverseMemory();
			variantForSource = documentSettings.isAllowVariantMatchingForSource();
			variantForTarget = documentSettings.isAllowVariantMatchingForTarget();
		}
		matchingOptions = new MemoryMatchingOptions(reverseMatching, variantForSource, variantForTarget);
	}
	
	/**
	 * NO_CUSTOMERS enables project names only, WITH_CUSTOMERS enables both project and customer,
	 * and any other level or null disables both. canShowSegmentId is left unchanged.
	 */
	public void setAccessLevel(ConcordanceAccessLevelEnum accessLevel) {
		canShowProjectName = ConcordanceAccessLevelEnum.NO_CUSTOMERS.equals(accessLevel) || ConcordanceAccessLevelEnum.WITH_CUSTOMERS.equals(accessLevel);
		canShowCustomer = ConcordanceAccessLevelEnum.WITH_CUSTOMERS.equals(accessLevel);
	}
	
	public SearchIn getSearchIn() {
		return searchIn;
	}

	public void setSearchIn(SearchIn searchIn) {
		this.searchIn = searchIn;
	}

	public boolean isExactMatching() {
		return exactMatching;
	}

	public void setExactMatching(boolean exactMatching) {
		this.exactMatching = exactMatching;
	}

	public boolean isReverseMatching() {
		return reverseMatching;
	}

	public void setReverseMatching(boolean reverseMatching) {
		this.reverseMatching = reverseMatching;
	}

	public boolean isSearchVariants() {
		return searchVariants;
	}

	public void setSearchVariants(boolean searchVariants) {
		this.searchVariants = searchVariants;
	}

	public boolean isCanShowProjectName() {
		return canShowProjectName;
	}

	public void setCanShowProjectName(boolean canShowProjectName) {
		this.canShowProjectName = canShowProjectName;
	}

	public boolean isCanShowCustomer() {
		return canShowCustomer;
	}

	public void setCanShowCustomer(boolean canShowCustomer) {
		this.canShowCustomer = canShowCustomer;
	}
	
	public boolean isCanShowSegmentId() {
		return canShowSegmentId;
	}

	public void setCanShowSegmentId(boolean canShowSegmentId) {
		this.canShowSegmentId = canShowSegmentId;
	}
	
	public MemoryMatchingOptions getMatchingOptions() {
		// Never returns null: when nothing was set, an all-false default is created and kept for
		// later calls.
		if (matchingOptions == null) { // default behaviour
			matchingOptions = new MemoryMatchingOptions(false, false, false);
		}
		return matchingOptions;
	}

	public void setMatchingOptions(MemoryMatchingOptions matchingOptions) {
		this.matchingOptions = matchingOptions;
	}
	
	public String getSearchLangCode() {
		return searchLangCode;
	}

	public void setSearchLangCode(String searchLangCode) {
		this.searchLangCode = searchLangCode;
	}
	
	/**
	 * Prints the matchingOptions field directly, so it shows null when the options were never set
	 * or read, rather than the default.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("ConcordanceSearchDecorateOptionsTO [searchIn=");
		builder.append(searchIn);
		builder.append(", exactMatching=");
		builder.append(exactMatching);
		builder.append(", reverseMatching=");
		builder.append(reverseMatching);
		builder.append(", searchVariants=");
		builder.append(searchVariants);
		builder.append(", canShowProjectName=");
		builder.append(canShowProjectName);
		builder.append(", canShowCustomer=");
		builder.append(canShowCustomer);
		builder.append(", canShowSegmentId=");
		builder.append(canShowSegmentId);
		builder.append(", matchingOptions=");
		builder.append(matchingOptions);
		builder.append(", searchLangCode=");
		builder.append(searchLangCode);
		builder.append("]");
		return builder.toString();
	}

}
