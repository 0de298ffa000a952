/*
 * Describes one highlighted span inside a numbered unit and writes itself either as XML child
 * elements or as HTML attribute text. UnitsSpans creates one per addNewSpan call and joins their
 * output into an XML fragment or a run of hidden inputs.
 */
package com.calrario.webappcommon.utilities.dto;

public class UnitSpanTO {

	private int unitNumber;
	
	/**
	 * Zero-based position of the unit within its page, as computed by UnitsSpans.
	 */
	private int relativeUnitNumber;
	
	private String spanId;
	
	private String spanName;
	
	private String spanClassName;
	
	/**
	 * Taken from the phraseParts argument passed down through addNewSpan.
	 */
	private int partsNumber;

	public UnitSpanTO(int unitNumber, int relativeUnitNumber, String spanName, String spanClassName, int partsNumber) {
		super();
		this.unitNumber = unitNumber;
		this.relativeUnitNumber = relativeUnitNumber;
		this.spanName = spanName;
		this.spanClassName = spanClassName;
		this.partsNumber = partsNumber;
		// The id starts equal to the span name; setSpanId can change it afterwards.
		this.spanId = spanName;
	}
	
	/**
	 * Emits six sibling elements without a root; the caller supplies the enclosing element, as
	 * UnitsSpans does with unitSpan.
	 */
	public String toXmlString() {
		StringBuffer xmlString = new StringBuffer();
		xmlString.append("<unitNumber>").append(unitNumber).append("</unitNumber>")
				 .append("<relativeUnitNumber>").append(relativeUnitNumber).append("</relativeUnitNumber>")
				 .append("<spanName>").append(spanName).append("</spanName>")
				 .append("<spanClassName>").append(spanClassName).append("</spanClassName>")
				 .append("<partsNumber>").append(partsNumber).append("</partsNumber>")
				 .append("<spanId>").append(spanId).append("</spanId>");
		return xmlString.toString();
	}
	
	/**
	 * Each attribute starts with a space so the result can follow a tag name directly; for example
	 * unitNumber 3 gives the text unitNumber="3" preceded by a space.
	 */
	public String toHTMLAttributes() {
		StringBuffer htmlString = new StringBuffer();
		htmlString.append(" unitNumber=\"").append(unitNumber).append("\"")
				  .append(" relativeUnitNumber=\"").append(relativeUnitNumber).append("\"")
				  .append(" spanName=\"").append(spanName).append("\"")
				  .append(" spanClassName=\"").append(spanClassName).append("\"")
				  .append(" partsNumber=\"").append(partsNumber).append("\"")
				  .append(" spanId=\"").append(spanId).append("\"");
		return htmlString.toString();
	}

	public int getUnitNumber() {
		return unitNumber;
	}

	public void setUnitNumber(int unitNumber) {
		this.unitNumber = unitNumber;
	}

	public String getSpanId() {
		return spanId;
	}

	public void setSpanId(String spanId) {
		this.spanId = spanId;
	}

	public String getSpanName() {
		return spanName;
	}

	public void setSpanName(String spanName) {
		this.spanName = spanName;
	}

	public String getSpanClassName() {
		return spanClassName;
	}

	public void setSpanClassName(String spanClassName) {
		this.spanClassName = spanClassName;
	}

	public int getPartsNumber() {
		return partsNumber;
	}

	public void setPartsNumber(int partsNumber) {
		this.partsNumber = partsNumber;
	}

	public int getRelativeUnitNumber() {
		return relativeUnitNumber;
	}

	public void setRelativeUnitNumber(int relativeUnitNumber) {
		this.relativeUnitNumber = relativeUnitNumber;
	}
}
