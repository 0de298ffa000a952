/*
 * Holds a page of memory units together with paging values kept as strings, and renders all of its
 * units as one XML string.
 */
package com.calrario.webservices.mediators.tmmanager.objects;

import java.util.ArrayList;
import java.util.Iterator;

public class MemoryUnits extends ArrayList<MemoryUnit> {
	private static final long serialVersionUID = 1L;
	/**
	 * These paging fields start as null and are stored exactly as given, without parsing.
	 */
	private String unitsCount = null;
	private String firstUnit = null;
	private String unitsPerPage = null;

	
	@Override
	public boolean add(MemoryUnit unit) {
		return super.add(unit);
	}
	
	/**
	 * A null or empty root name drops the wrapping element, leaving only the units' XML joined in
	 * list order; an empty list with root r gives <r></r>.
	 */
	public String toString(String rootElementName,String separator) {
		StringBuffer xml = new StringBuffer();
		String startRootElement = "";
		String endRootElement = "";
		if (rootElementName != null && !"".equals(rootElementName)) {
			startRootElement = "<" + rootElementName + ">";
			endRootElement = "</" + rootElementName + ">";
		}
		xml.append(startRootElement);
		Iterator<MemoryUnit> it = this.iterator();
		while (it.hasNext()) {
			xml.append(it.next().toString(separator));
		}
		xml.append(endRootElement);
		return xml.toString();
	}

	public String getUnitsCount() {
		return unitsCount;
	}

	public void setUnitsCount(String unitsCount) {
		this.unitsCount = unitsCount;
	}

	public String getFirstUnit() {
		return firstUnit;
	}

	public void setFirstUnit(String firstUnit) {
		this.firstUnit = firstUnit;
	}

	public String getUnitsPerPage() {
		return unitsPerPage;
	}

	public void setUnitsPerPage(String unitsPerPage) {
		this.unitsPerPage = unitsPerPage;
	}
}
