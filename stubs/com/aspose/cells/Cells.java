// Stand-in for Aspose Cells (com.aspose.cells), a commercial library no public registry serves.
package com.aspose.cells;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;

/**
 * The cells of a sheet.
 */
public class Cells {

	private final Sheet sheet;

	Cells(Sheet sheet) {
		this.sheet = sheet;
	}

	/**
	 * The cell at the place, made when missing.
	 */
	public Cell get(int row, int column) {
		Row sheetRow = sheet.getRow(row) != null ? sheet.getRow(row) : sheet.createRow(row);
		return new Cell(sheetRow.getCell(column) != null ? sheetRow.getCell(column) : sheetRow.createCell(column));
	}

	/**
	 * The existing cells, row by row.
	 */
	public Iterator<Cell> iterator() {
		List<Cell> cells = new ArrayList<>();
		for (Row row : sheet) {
			for (org.apache.poi.ss.usermodel.Cell cell : row) {
				cells.add(new Cell(cell));
			}
		}
		return cells.iterator();
	}
}
