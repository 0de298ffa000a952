// Stand-in for Aspose Cells (com.aspose.cells), a commercial library no public registry serves.
package com.aspose.cells;

import org.apache.poi.ss.usermodel.Workbook;

/**
 * The sheets of a workbook.
 */
public class WorksheetCollection {

	private final Workbook workbook;

	WorksheetCollection(Workbook workbook) {
		this.workbook = workbook;
	}

	public Worksheet get(int index) {
		return new Worksheet(workbook.getSheetAt(index));
	}
}
