package com.calrario.webservice.tm.manager.apiTO;

/**
 * Outcome of importing one TMX file: its name and the number of units taken in.
 */
public class ImportTMResponseAPI {
	private String fileName;
	/**
	 * Primitive, so a missing count and nothing imported both read 0.
	 */
	private int importedUnits;

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public int getImportedUnits() {
		return importedUnits;
	}

	public void setImportedUnits(int importedUnits) {
		this.importedUnits = importedUnits;
	}
}
