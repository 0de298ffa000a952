package com.calrario.webappcommon.utilities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.calrario.webappcommon.utilities.dto.GeneralDownloadPack;

import java.io.InputStream;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.jupiter.api.Test;

class ParametersToXlsConverterTest {

	@Test
	void csvLinesBecomeAStatisticsWorkbook() throws Exception {
		String[] lines = { "Project;P1;Target language;de_DE;Linguist;anna;Step;translate1", "Type;Words;Segments;Chars;Share",
				"ICE;120;7;600;25", "" };
		GeneralDownloadPack pack = ParametersToXlsConverter.prepareXlsFile(lines, "stats");

		assertFalse(ParametersToXlsConverter.isCellsLicenseLoaded());
		assertEquals("stats.xls", pack.getOutputFileName());
		try (InputStream in = pack.getDownloadDTOs().get(0).getInputStream(); HSSFWorkbook workbook = new HSSFWorkbook(in)) {
			Sheet sheet = workbook.getSheetAt(0);
			assertEquals("Project: P1    Target Language: de_DE    Linguist: anna    Step Name: translate1",
					sheet.getRow(3).getCell(1).getStringCellValue());
			assertEquals("Words", sheet.getRow(6).getCell(2).getStringCellValue());
			assertEquals("ICE", sheet.getRow(7).getCell(1).getStringCellValue());
			assertEquals(120, sheet.getRow(7).getCell(2).getNumericCellValue());
			assertEquals(0.25, sheet.getRow(7).getCell(5).getNumericCellValue());
		}
	}
}
