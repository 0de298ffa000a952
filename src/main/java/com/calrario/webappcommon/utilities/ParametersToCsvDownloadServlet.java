package com.calrario.webappcommon.utilities;

import com.aspose.cells.License;
import com.calrario.common.XTMLogger;
import com.calrario.common.text.TextUtils;
import com.calrario.webappcommon.utilities.dto.GeneralDownloadPack;
import com.calrario.webappcommon.utilities.dto.IGeneralDownload;
import com.calrario.webappcommon.utilities.response.ServletResponseUtils;

import java.io.InputStream;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 *
 * Servlet arranges parameters given in form and converts them into csv (comma
 * separated values) file, or into an xls file when the Aspose license is loaded
 * and csv was not requested.
 *
 */
public abstract class ParametersToCsvDownloadServlet extends GeneralDownloadServlet {

    private static final XTMLogger LOGGER = new XTMLogger(ParametersToCsvDownloadServlet.class);

    private static final long serialVersionUID = -1639457486262318368L;

    /**
     * True only when the license file loaded; while false every request is answered with csv.
     */
    private static boolean cellsLicenseLoaded;

    static {
	    // Runs once per class load; any failure is logged and leaves the flag false, so class
	    // loading itself never fails.
	    try {
	        InputStream is = TextUtils.getInputStreamFromClasspath("Aspose.Total.Java.lic");
	        License license = new License();
	        license.setLicense(is);

	        cellsLicenseLoaded = true;
	    } catch(Exception e) {
	        LOGGER.error("Cannot load cells aspose license", e);
	    }
	    
	}    
    
	public ParametersToCsvDownloadServlet() {
		super();
	}

	/**
	 * Builds the download pack from the request parameters.
	 * 
	 * @param req
	 * @return the download pack, or null when no csv lines were given
	 */
	public GeneralDownloadPack mainExecute(HttpServletRequest req) {

		String[] csvlines = req.getParameterValues("csvline");
		String filename = req.getParameter("filename");
		String type = req.getParameter("targetFileType");
		// A non-empty name from the subclass replaces the request's filename parameter; otherwise
		// the request value, possibly null, is kept.
		String generatedFilename = obtainFilename(req, filename);
		
		if(!TextUtils.isEmpty(generatedFilename)) {
			filename = generatedFilename;
		}

		LOGGER.info("Download CSV file servlet invoked for file: " + filename);

		GeneralDownloadPack downloadPack = null;

		if (csvlines != null) {
			// Any target type other than "csv", including a missing parameter, produces xls when
			// the license is loaded.
			if (!"csv".equals(type) && cellsLicenseLoaded) {
				downloadPack = ParametersToXlsConverter.prepareXlsFile(csvlines, filename);
			} else {
				downloadPack = ParametersToCsvConverter.prepareCsvFile(csvlines, filename);
				if(!cellsLicenseLoaded) {
				    LOGGER.error("Aspose license not loaded.");
				}
			}

			// Both converters used here always return a pack, never null.
			prepareResponse(req, downloadPack.getDownloadDTOs());
			return downloadPack;

		}

		// Without any csvline parameter nothing is prepared and the output buffer is left
		// unchanged.
		return null;
	}
	
	private void prepareResponse(HttpServletRequest req,
	        List<IGeneralDownload> downloadDTOs) {
		// Only a success marker is appended to the servlet's output buffer.
		StringBuffer returnString = getOutputString(req);
			
        returnString.append(ServletResponseUtils.prepareSuccessResponse(new StringBuilder()));
      
	}
	
	
	/**
	 * Overridden in extending class to produce valid filename
	 * @param req
	 * @param filename
	 * @return
	 */
	public abstract String obtainFilename(HttpServletRequest req, String filename);

}
