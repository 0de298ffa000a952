// Stand-in for Aspose Cells (com.aspose.cells), a commercial library no public registry serves.
// Workbooks are Apache POI HSSF (Excel 97-2003) workbooks.
package com.aspose.cells;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.regex.Pattern;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;

/**
 * A workbook read from an Excel 97-2003 file or from delimited text; saved as Excel 97-2003
 * (save format 5).
 */
public class Workbook {

	private final HSSFWorkbook workbook;

	public Workbook(InputStream stream) throws IOException {
		// Excel 97-2003 only; Aspose Cells detects the format.
		workbook = new HSSFWorkbook(stream);
	}

	public Workbook(InputStream stream, TxtLoadOptions options) throws IOException {
		workbook = new HSSFWorkbook();
		org.apache.poi.ss.usermodel.Sheet sheet = workbook.createSheet();
		BufferedReader reader = new BufferedReader(new InputStreamReader(stream, options.getEncoding().charset()));
		Pattern separator = Pattern.compile(Pattern.quote(String.valueOf(options.getSeparator())));
		String line;
		int rowIndex = 0;
		while ((line = reader.readLine()) != null) {
			Row row = sheet.createRow(rowIndex++);
			String[] values = separator.split(line, -1);
			for (int i = 0; i < values.length; i++) {
				if (!values[i].isEmpty()) {
					Cell.setValue(row.createCell(i), values[i], options.isConvertNumericData());
				}
			}
		}
	}

	public WorksheetCollection getWorksheets() {
		return new WorksheetCollection(workbook);
	}

	public void save(String fileName, int saveFormat) throws IOException {
		try (OutputStream out = new FileOutputStream(fileName)) {
			save(out, saveFormat);
		}
	}

	public void save(OutputStream stream, int saveFormat) throws IOException {
		// Save format ignored, always Excel 97-2003, unlike Aspose Cells.
		workbook.write(stream);
	}
}
