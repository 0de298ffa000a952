package com.calrario.webappcommon.utilities;

import com.calrario.common.XTMLogger;
import com.calrario.common.text.ArrayUtils;
import com.calrario.common.uuid.UUIDGenerator;
import com.calrario.webappcommon.utilities.dto.GeneralDownloadPack;

import javax.servlet.http.HttpServletRequest;

/**
 * Prepares metrics files for download and keeps them in the {@code HttpSession}.
 */
public class DownloadMetricsUtils {

    private static final XTMLogger LOGGER = new XTMLogger(DownloadMetricsUtils.class);

    /**
     * Method prepares csv or xls file to download depending on {@code targetFileType}. And save result to session with
     * random ID for further use.
     * 
     * @param request
     *            used to save to session and get generated Metrics.
     * @param filename
     *            for XLS files name of one single file without extension.
     * @param isDownloadSimpleFiles
     *            if true the file according to files names should be prepared, otherwise single archive file.
     * @return string with the id of the prepared file in the session, or null if nothing was prepared.
     */
    public static String prepareMetricsToDownload(HttpServletRequest request, String filename, boolean isDownloadSimpleFiles) {

        String result = null;

        String[] csvlines = request.getParameterValues("csvline");
        String type = request.getParameter("targetFileType");
        LOGGER.info("Prepare download CSV file servlet invoked for file: " + filename);

        GeneralDownloadPack downloadPack = null;

        // If csv is not requested and the Aspose cells license is loaded use xls instead of csv.
        if (csvlines != null) {
            // XLS is produced only when CSV wasn't requested and the license is loaded. The error
            // below is logged whenever the license is missing, even if CSV was asked for.
            if (!"csv".equals(type) && ParametersToXlsConverter.isCellsLicenseLoaded()) {
                downloadPack = ParametersToXlsConverter.prepareXlsFile(csvlines, filename);
            } else {
                downloadPack = ParametersToCsvConverter.prepareCsvFile(csvlines, filename);
                if (!ParametersToXlsConverter.isCellsLicenseLoaded()) {
                    LOGGER.error("Aspose license not loaded.");
                }
            }

            // The prepared pack is put to {@code HttpSession} with random {@code id}.
            if (!ArrayUtils.isEmpty(downloadPack.getDownloadDTOs())) {
                downloadPack.setDownloadSimpleFiles(isDownloadSimpleFiles);
                String id = UUIDGenerator.generate();
                // Keyed by a fresh UUID, so several prepared packs can sit in one session at once.
                request.getSession().setAttribute(id, downloadPack);
                // The id is returned inside the literal "{response.fileId='...'}".
                result = "{response.fileId='" + id + "'}";
            }
        }

        return result;
    }

    public static GeneralDownloadPack downloadPreparedMetrics(HttpServletRequest request, boolean isDownloadSimpleFiles) {
        String fileId = request.getParameter("fileId");
        GeneralDownloadPack downloadPack = (GeneralDownloadPack) request.getSession().getAttribute(fileId);
        downloadPack.setDownloadSimpleFiles(isDownloadSimpleFiles);
        // The pack can be fetched only once; the attribute is removed after it is read.
        request.getSession().removeAttribute(fileId);

        return downloadPack;
    }
}
