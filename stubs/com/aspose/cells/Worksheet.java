// Stand-in for Aspose Cells (com.aspose.cells), a commercial library no public registry serves.
package com.aspose.cells;

import org.apache.poi.ss.usermodel.Sheet;

/**
 * One sheet of a workbook.
 */
public class Worksheet {

	private final Sheet sheet;

	Worksheet(Sheet sheet) {
		this.sheet = sheet;
	}

	public Cells getCells() {
		return new Cells(sheet);
	}
}
