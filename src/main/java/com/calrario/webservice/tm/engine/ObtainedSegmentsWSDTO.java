package com.calrario.webservice.tm.engine;

/**
 * Units found for one target language, as the memoryUnits XML that ObtainUnitsStaxParser reads.
 */
public class ObtainedSegmentsWSDTO {
	/**
	 * Raw XML text. It is parsed later by ObtainUnitsStaxParser, not here.
	 */
	private String memoryUnits;

	public String getMemoryUnits() {
		return memoryUnits;
	}

	public void setMemoryUnits(String memoryUnits) {
		this.memoryUnits = memoryUnits;
	}
}
