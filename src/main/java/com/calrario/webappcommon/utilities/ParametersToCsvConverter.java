package com.calrario.webappcommon.utilities;

import com.calrario.common.XTMLogger;
import com.calrario.webappcommon.utilities.dto.GeneralDownloadPack;
import com.calrario.webappcommon.utilities.dto.StreamDownloadTO;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;

/**
 * Used by ParametersToCsvDownloadServlet.
 * Servlet arranges parameters given in form. This class converts these parameters
 * into string of csv (comma separated values) and creates file for it.
 */
public class ParametersToCsvConverter {
    
    
    private static XTMLogger logger = new XTMLogger(ParametersToCsvConverter.class);
    
	
    /**
     * Prepare file download dto for given parameters. 
     * 
     * @param csvlines parameters 
     * @param filename file name
     * @return GeneralDownloadPack which contains file download dto with prepared content.
     */
	public static GeneralDownloadPack prepareCsvFile(String[] csvlines, String filename) {
		
		// The pack always comes back with its output file name set; if encoding fails it holds no
		// download entry.
		GeneralDownloadPack downloadPack = new GeneralDownloadPack();
		
		StringBuilder csvBuilder = prepareCsvContent(csvlines);
		StreamDownloadTO downloadDTO;
		try {
			// The file name is given without extension and gets ".csv" appended here and for the
			// output name alike.
			downloadDTO = new StreamDownloadTO(filename+".csv", 
			        new ByteArrayInputStream(csvBuilder.toString().getBytes("UTF-8")));
			downloadPack.addDownloadDTO(downloadDTO);
			
		} catch (UnsupportedEncodingException e) {
		   logger.fatal(e.getMessage(), e);
		}
		
		downloadPack.setOutputFileName(filename+".csv");
		return downloadPack;

	}

    /**
     * Joins the non-empty lines, each followed by a line break.
     */
    public static StringBuilder prepareCsvContent(String[] csvlines) {
        StringBuilder csvBuilder = new StringBuilder();
		
		for(String csvLine: csvlines) {
			// Null and empty entries are skipped, so an array of only empty lines yields empty
			// content.
			if(csvLine != null && csvLine.length() > 0) {
				csvBuilder.append(csvLine).append("\n");
			}
		}
        return csvBuilder;
    }	

}
