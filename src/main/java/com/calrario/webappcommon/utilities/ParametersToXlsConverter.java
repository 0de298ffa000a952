/*
 * Turns semicolon-separated text lines into Excel workbooks with the Aspose Cells library. The
 * result is either saved straight to a file in the temporary directory or poured into one of the
 * bundled xls templates and returned as a stream. The String[] path counts the non-empty lines to
 * pick a template and loads the lines as a one-sheet workbook. updateMetricsValues then copies
 * each cell into the template's first sheet, shifted down five rows and right one column, and
 * prepareExcelMetricsInfo writes the title and date rows. A static block tries once to load the
 * Aspose license and records the outcome in a flag that callers can query.
 */
package com.calrario.webappcommon.utilities;

import com.aspose.cells.Cell;
import com.aspose.cells.Cells;
import com.aspose.cells.Encoding;
import com.aspose.cells.License;
import com.aspose.cells.TxtLoadOptions;
import com.aspose.cells.Workbook;
import com.aspose.cells.Worksheet;
import com.aspose.cells.WorksheetCollection;
import com.calrario.common.XTMLogger;
import com.calrario.common.exception.ExceptionUtil;
import com.calrario.common.text.TextUtils;
import com.calrario.webappcommon.utilities.dto.FileDownloadTO;
import com.calrario.webappcommon.utilities.dto.GeneralDownloadPack;
import com.calrario.webappcommon.utilities.dto.StreamDownloadTO;
import com.calrario.xtmcommon.registry.BaseXTMRegistryHelpers;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

import org.apache.commons.io.output.ByteArrayOutputStream;

/**
 * Used by ParametersToCsvDownloadServlet. Servlet arranges parameters given in
 * form. This class converts these parameters from csv (semicolon separated
 * values) into an xls file.
 */
public class ParametersToXlsConverter {

    private static XTMLogger logger = new XTMLogger(ParametersToXlsConverter.class);

    /**
     * Set only when the license stream was read and applied without an exception; it stays false
     * otherwise, and none of the conversion methods here check it.
     */
    static private boolean cellsLicenseLoaded;
 
    
    static {
        // Any failure while reading or applying the license is logged rather than thrown, so class
        // loading does not fail on it.
        try {
            InputStream is = TextUtils.getInputStreamFromClasspath("Aspose.Total.Java.lic");
            License license = new License();
            license.setLicense(is);

            cellsLicenseLoaded = true;
        } catch (Exception e) {
            logger.error("Cannot load cells aspose license", e);
        }

    }

    public static GeneralDownloadPack prepareXlsFile(StringBuilder csvContent,
            String fileName) {
        // Defaults to the semicolon separator used by the form lines.
        return prepareXlsFile(csvContent, ';', fileName);
    }
    
    public static GeneralDownloadPack prepareXlsFile(StringBuilder csvContent, char csvSeparator,
            String fileName) {
        // Appended before use, so a name of report gives report.xls for both the saved file and
        // the download entry.
        fileName += ".xls";

        try {
            String temporaryDirectoryPath = BaseXTMRegistryHelpers.getCommonContextHelper()
                    .getTemporaryDirectoryPath();

            
            // The file is placed in the shared temporary directory under the download name, so two
            // calls with the same name write to the same path.
            String filePath = temporaryDirectoryPath + File.separator + fileName;
            String csvContentStr = csvContent.toString();

            saveExcel(csvSeparator, filePath, csvContentStr);
            
            GeneralDownloadPack downloadPack = new GeneralDownloadPack();

            // The pack refers to the file on disk rather than holding its bytes, so the file has
            // to remain until the download is served.
            FileDownloadTO downloadDTO = new FileDownloadTO(fileName, new File(filePath));
            downloadPack.addDownloadDTO(downloadDTO);
            downloadPack.setOutputFileName(fileName);

            return downloadPack;

        } catch (Exception e) {
            logger.error(ExceptionUtil.getStackTrace(e));
        }
        // Unlike the String[] overload, which returns a pack without entries on failure, this
        // overload returns null when anything above throws.
        return null;
    }

    public static void saveExcel(char csvSeparator, String filePath, String csvContentStr)
            throws UnsupportedEncodingException, Exception {

        // A '%' is kept only where it follows a space; all other '%' characters are removed.
        csvContentStr = csvContentStr.replaceAll(" %", "_SPACE_PERCENT_");
        csvContentStr = csvContentStr.replaceAll("%", "");
        csvContentStr = csvContentStr.replaceAll("_SPACE_PERCENT_", " %");
        
        // Encoded as UTF-8 to match the encoding set on the load options below.
        InputStream stringInputStream = new ByteArrayInputStream(csvContentStr.getBytes("UTF-8"));

        TxtLoadOptions loadOptions = new TxtLoadOptions(1);
        loadOptions.setSeparator(csvSeparator);
        loadOptions.setEncoding(Encoding.getEncoding("UTF-8"));
        loadOptions.setConvertNumericData(true);
        // Numeric conversion makes cells such as 42 load as numbers rather than text in the saved
        // workbook.
        Workbook workbook = new Workbook(stringInputStream, loadOptions);

        // Missing directories are created first so that save has a place to write; a bare file
        // name has no parent and skips this.
        File parentDirectory = new File(filePath).getParentFile();
        if (parentDirectory != null) {
            parentDirectory.mkdirs();
        }
        workbook.save(filePath, 5);
    }

    public static GeneralDownloadPack prepareXlsFile(String[] csvlines, String fileName) {

        GeneralDownloadPack downloadPack = new GeneralDownloadPack();
        StringBuilder csvBuilder = new StringBuilder();

        int numberOfLines = 0;
        // Add all csv lines to output string.
        for (String csvLine : csvlines) {
            if (csvLine != null && csvLine.length() > 0) {
                // Drops every '%' not followed by 20, so an encoded space such as Project%20A
                // survives and is turned into a space later, while a stray 45% becomes 45.
                csvBuilder.append(csvLine.replaceAll("%(?!20)", "")).append("\n");
                numberOfLines++;
            }
        }

        // Pick the template from the number of lines: -1 and 0 are statistics templates,
        // 1 to 3 are metrics templates.
        int templateType = (numberOfLines - 15) / 4;
        // Java division truncates toward zero. Up to 11 lines give -1 or less, 12 to 18 lines give
        // 0, 19 to 22 give 1, 23 to 26 give 2, and 27 or more are capped here at 3.
        templateType = templateType <= 3 ? templateType : 3;
        // Results such as -2, from 7 lines or fewer, fold into -1, which selects the first
        // statistics template below.
        templateType = (templateType < 0) ? -1 : templateType;
        String downloadFilename = fileName + ".xls";

        // Obtain Xls template
        try {

            ByteArrayInputStream bais = new ByteArrayInputStream(csvBuilder.toString().getBytes(
                    "UTF-8"));
            TxtLoadOptions loadOptions = new TxtLoadOptions(1);
            loadOptions.setSeparator(';');
            loadOptions.setEncoding(Encoding.getEncoding("UTF-8"));
            loadOptions.setConvertNumericData(true);

            Workbook csvData = new Workbook(bais, loadOptions);
            bais.close();
            
            InputStream iStream = null;
            if (templateType == -1) {
                iStream = TextUtils.getInputStreamFromClasspath("excel/NewStatisticsCorrectTemplate.xls");
            } else if (templateType == 0) {
                iStream = TextUtils.getInputStreamFromClasspath("excel/NewStatisticsTemplate.xls");
            } else {
                // Types 1 to 3 pick the numbered metrics templates; for example, 20 lines load
                // excel/NewMetricsTemplate1.xls.
                iStream = TextUtils.getInputStreamFromClasspath("excel/NewMetricsTemplate"+templateType+".xls");
            }

            Workbook templateXls = new Workbook(iStream);
            iStream.close();

            // Types -1 and 0 use the statistics layouts, which changes both how the header is read
            // and which columns hold percentages.
            if (templateType < 1) {
                updateMetricsValues(csvData, templateXls, fileName, true);
            } else {
                updateMetricsValues(csvData, templateXls, fileName, false);
            }

            ByteArrayOutputStream baos = new ByteArrayOutputStream();

            // The filled template is saved to memory and served as a stream, so nothing is written
            // to disk on this path.
            templateXls.save(baos, 5);
            InputStream is = new ByteArrayInputStream(baos.toByteArray());
            StreamDownloadTO downloadDTO = new StreamDownloadTO(downloadFilename, is);
            downloadPack.addDownloadDTO(downloadDTO);

        } catch (Exception e) {
            logger.fatal(e.getMessage(), e);
        }
        // The output name is set even when an exception left the pack without a download entry.
        downloadPack.setOutputFileName(downloadFilename);
        return downloadPack;
    }

    private static void updateMetricsValues(Workbook csvWorkbook, Workbook templateWorkbook,
            String fileName, boolean statistics) {
        WorksheetCollection worksheets = csvWorkbook.getWorksheets();
        Worksheet csvWorksheet = worksheets.get(0);
        Cells csvCells = csvWorksheet.getCells();

        worksheets = templateWorkbook.getWorksheets();
        Worksheet tmplSheet = worksheets.get(0);
        Cells tmplCells = tmplSheet.getCells();

        // Each csv cell at row r, column c goes to template row r+5, column c+1, so csv cell (2,3)
        // lands in template cell (7,4).
        Iterator<Cell> cellIterator = csvCells.iterator();

        while (cellIterator.hasNext()) {
            Cell cell = cellIterator.next();
            int rowIndex = cell.getRow();
            int colIndex = cell.getColumn();
            // Row 0 is a header of labels and values rather than data; only its first cell
            // triggers the title and date, and the rest of the row is skipped.
            if (rowIndex == 0) {
                if (colIndex == 0) {
                    prepareExcelMetricsInfo(fileName, statistics, csvCells, tmplCells);
                }
                continue;
            }
            // Column 0 and row 1 hold labels. %20 becomes a space, and a label that parses as an
            // integer is stored as a number, so a label 12 stays numeric while Total stays text.
            if (colIndex == 0 || rowIndex == 1) {
                String desc = cell.getStringValue();
                desc = desc.replaceAll("\\%20", " ");

                Cell tmplCell = tmplCells.get(rowIndex + 5, colIndex + 1);
                int value = TextUtils.parseToIntValue(desc, -1);
                tmplCell.setValue(value != -1 ? value : desc);
                              
                continue;
            }

            if (rowIndex > 1 && colIndex >= 1) {

                // Data cells are read as integers, and the percentage columns hold hundredths. In
                // statistics column 4, or in metrics columns 3 and 5, a value of 4250 is written
                // as 42.5.
                int value = cell.getIntValue();
                Cell tmplCell = tmplCells.get(rowIndex + 5, colIndex + 1);
                if (statistics) {
                    if (colIndex == 4) {
                        tmplCell.setValue(value / 100.0);
                    } else {
                        tmplCell.setValue(value);
                    }

                } else {
                    if (colIndex == 3 || colIndex == 5) {
                        tmplCell.setValue(value / 100.0);
                    } else {
                        tmplCell.setValue(value);
                    }

                }
            }
        }

    }

    /**
     * Writes a title line to template cell (3,1) and the generation time to (4,1). The header
     * values are read from the odd columns of csv row 0, each following its label.
     */
    private static void prepareExcelMetricsInfo(String fileName, boolean statistics, Cells csvCells,
            Cells tmplCells) {
        Cell tmplCell = tmplCells.get(3, 1);
        StringBuffer titleBuff = new StringBuffer();
        if (statistics) {
            // A statistics header with File name in column 2 carries file-level values at columns
            // 1, 3, 5, 7 and 9; without it, the values sit at columns 1, 3, 5 and 7.
            if (csvCells.get(0, 2).getStringValue().equals("File name")) {
                String projectName = csvCells.get(0,1).getStringValue().replaceAll("\\%20", " ");
                String filename = csvCells.get(0,3).getStringValue().replaceAll("\\%20", " ");
                String targetLanguage = csvCells.get(0,5).getStringValue();
                String linguist = csvCells.get(0,7).getStringValue();
                String stepName = csvCells.get(0,9).getStringValue();
                
                titleBuff.append("Project: ").append(projectName).append("    ").append(
                        "File Name: ").append(filename).append("    ").append("Target Language: ")
                        .append(targetLanguage).append("    ").append("Linguist: ")
                        .append(linguist).append("    ").append("Step Name: ").append(stepName);
            } else {
                String projectName = csvCells.get(0,1).getStringValue().replaceAll("\\%20", " ");
                String targetLanguage = csvCells.get(0,3).getStringValue();
                String linguist = csvCells.get(0,5).getStringValue();
                String stepName = csvCells.get(0,7).getStringValue();
                titleBuff.append("Project: ").append(projectName).append("    ").append(
                           "Target Language: ").append(targetLanguage).append("    ").append(
                        "Linguist: ").append(linguist).append("    ").append("Step Name: ").append(stepName);
            }
        } else {
            // A metrics header carries project, file name and language at columns 1, 3 and 5; only
            // the project name has %20 decoded here.
            String projectName = csvCells.get(0,1).getStringValue().replaceAll("\\%20", " ");
            String filename = csvCells.get(0,3).getStringValue();
            String language = csvCells.get(0,5).getStringValue();
            titleBuff.append("Project: ").append(projectName).append("    ").append("File Name: ").append(
                    filename).append("    ").append("Target Language: ").append(language);
        }

        tmplCell.setValue(titleBuff.toString()); 
        
        Cell dateCell = tmplCells.get(4, 1);
        Calendar calendar = Calendar.getInstance();
        Date date = new Date();
        calendar.setTime(date);      
        // The default date-time format and the local calendar produce the string, so its
        // appearance follows the server's locale and time zone.
        DateFormat df = DateFormat.getInstance();
        df.setCalendar(calendar);
        String dateString = df.format(date);
        dateCell.setValue(dateString);
        
        logger.info(titleBuff.toString());
    }

    /**
     * Reports the outcome of this class's own license load.
     */
    public static boolean isCellsLicenseLoaded() {
        return cellsLicenseLoaded;
    }


}
