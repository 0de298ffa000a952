/*
 * Collects the spans found on one page of units and renders them as XML or as hidden HTML inputs.
 * Each added span gets its unit's zero-based position on the page, which depends on unitsPerPage,
 * so that value must be set to a positive number before spans are added.
 */
package com.calrario.webappcommon.utilities.dto;

import java.util.ArrayList;
import java.util.List;

public class UnitsSpans {
	
	private List<UnitSpanTO> unitsSpans = new ArrayList<UnitSpanTO>();
	
	/**
	 * Stored and returned only; the relative position calculation does not use it.
	 */
	private int firstUnitIdOnThePage;
	
	private int unitsPerPage;

	public List<UnitSpanTO> getUnitsSpans() {
		return unitsSpans;
	}
	
	public void addNewSpan(int unitNumber, String spanName, String spanClassName, int phraseParts) {
		unitsSpans.add(new UnitSpanTO(unitNumber, getRelativeUnitNumber(unitNumber), spanName, spanClassName, phraseParts));
	}
	
	private int getRelativeUnitNumber(int unitNumber) {
		// Unit numbers count from one: with 20 units per page, unit 45 gives 44 % 20 = 4, while
		// unit 0 gives -1, which the check below resets to 0. A unitsPerPage of zero makes % throw
		// ArithmeticException.
		int relativeUnitNumber = (unitNumber - 1) % this.unitsPerPage;
		if (relativeUnitNumber < 0 || relativeUnitNumber > unitsPerPage - 1) {
			relativeUnitNumber = 0;
		}
		return relativeUnitNumber;
	}
	
	public String toXmlString() {
		StringBuffer xmlString = new StringBuffer();
		xmlString.append("<untisSpans>");
		for(UnitSpanTO unitSpan: this.unitsSpans) {
			xmlString.append("<unitSpan>").append(unitSpan.toXmlString()).append("</unitSpan>");
		}
		xmlString.append("</untisSpans>");
		return xmlString.toString();
	}

	/**
	 * Writes one hidden input named unitsSpans per span with no wrapper, so a submitted form
	 * carries them as repeated values of one name.
	 */
	public String toHTMLString() {
		StringBuffer htmlString = new StringBuffer();
		for(UnitSpanTO unitSpan: this.unitsSpans) {
			htmlString.append("<input name=\"unitsSpans\" type=\"hidden\"")
					  .append(unitSpan.toHTMLAttributes()).append("/>");
		}
		return htmlString.toString();
	}

	public int getFirstUnitIdOnThePage() {
		return firstUnitIdOnThePage;
	}

	public void setFirstUnitIdOnThePage(int firstUnitIdOnThePage) {
		this.firstUnitIdOnThePage = firstUnitIdOnThePage;
	}

	public int getUnitsPerPage() {
		return unitsPerPage;
	}

	public void setUnitsPerPage(int unitsPerPage) {
		this.unitsPerPage = unitsPerPage;
	}

	@Override
	public String toString() {
		return "UnitsSpans [unitsSpans=" + unitsSpans + ", firstUnitIdOnThePage=" + firstUnitIdOnThePage
				+ ", unitsPerPage=" + unitsPerPage + "]";
	}
	
}
