// Stand-in for Aspose Cells (com.aspose.cells), a commercial library no public registry serves.
package com.aspose.cells;

import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.DataFormatter;

/**
 * One cell of a sheet.
 */
public class Cell {

	private final org.apache.poi.ss.usermodel.Cell cell;

	Cell(org.apache.poi.ss.usermodel.Cell cell) {
		this.cell = cell;
	}

	public int getRow() {
		return cell.getRowIndex();
	}

	public int getColumn() {
		return cell.getColumnIndex();
	}

	public String getStringValue() {
		return new DataFormatter().formatCellValue(cell);
	}

	/**
	 * The numeric value cut to an int; 0 for text that is not a number.
	 */
	public int getIntValue() {
		if (cell.getCellType() == CellType.NUMERIC) {
			return (int) cell.getNumericCellValue();
		}
		try {
			return (int) Double.parseDouble(cell.getStringCellValue().trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public void setValue(Object value) {
		if (value instanceof Number) {
			cell.setCellValue(((Number) value).doubleValue());
		} else {
			setValue(cell, String.valueOf(value), false);
		}
	}

	static void setValue(org.apache.poi.ss.usermodel.Cell cell, String text, boolean convertNumeric) {
		if (convertNumeric) {
			try {
				cell.setCellValue(Double.parseDouble(text.trim()));
				return;
			} catch (NumberFormatException e) {
				// not a number: kept as text
			}
		}
		cell.setCellValue(text);
	}
}
