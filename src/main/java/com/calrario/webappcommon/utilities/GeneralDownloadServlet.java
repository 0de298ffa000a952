package com.calrario.webappcommon.utilities;

import com.calrario.common.FileExtensionsUtils;
import com.calrario.common.XTMLogger;
import com.calrario.common.datetime.IDataFormatter;
import com.calrario.common.datetime.SimpleDataFormatter;
import com.calrario.common.exception.ExceptionUtil;
import com.calrario.common.servlet.ServletResponseUtility;
import com.calrario.common.text.TextUtils;
import com.calrario.common.zip.FileZipEntry;
import com.calrario.common.zip.IGeneralZipEntry;
import com.calrario.common.zip.Zip64Utils;
import com.calrario.common.zip.ZipUtils;
import com.calrario.webappcommon.utilities.dto.FileDownloadTO;
import com.calrario.webappcommon.utilities.dto.GeneralDownloadPack;
import com.calrario.webappcommon.utilities.dto.IGeneralDownload;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The general download servlet that is used for any servlet that prepares some
 * files for downloading.
 * 
 */
public abstract class GeneralDownloadServlet extends GeneralCommonServlet {
	
	private static XTMLogger logger = new XTMLogger(GeneralDownloadServlet.class);

	/**
	 * The serialVersionUID (long): .
	 */
	private static final long serialVersionUID = 8302987985489688222L;
	
	/**
	 * The Constant ERROR_FILE_NAME: .
	 */
	public static final String ERROR_FILE_NAME = "download_error.txt";
	
	/**
	 * The space pattern
	 */
	private static final Pattern SPACE_PATTERN = Pattern.compile(" ");
	
	public void doGet(final HttpServletRequest request, final HttpServletResponse response) throws IOException, ServletException {
		process(request, response);
	}
	
	public void doPost(final HttpServletRequest request, final HttpServletResponse response) throws IOException, ServletException {
		process(request, response);
	}
	
	/**
	 * Process servlet request and response.
	 * 
	 * @param request
	 *            the request.
	 * @param response
	 *            the response.
	 * @throws IOException
	 */
	private void process(final HttpServletRequest request, final HttpServletResponse response) throws IOException {
        
        // Set before the body is written; prepareResponse or getSimpleFile may later change it to
        // a zip type.
        response.setContentType("application/octet-stream; charset=UTF-8");
        
        try {
			request.setCharacterEncoding("UTF-8");
		} catch (UnsupportedEncodingException e) {
			logger.fatal("UTF-8 is not supported: "+e.getLocalizedMessage(), e);
		}

        ServletResponseUtility.setNoCache(response);
        
		GeneralDownloadPack downloadPack = null;
		
		// On an expired session no work is done and a text error file is sent instead of the
		// requested content.
		if (!isSessionExpired(request)) {
			// session is not expired!
			BrowserAvailabilityManager.getInstance().updateLastUserAccessTime(request.getSession() );		
			try {
				// Any exception from the subclass is logged and turned into a downloadable error
				// file, so the client always receives a file.
				downloadPack = mainExecute(request);
			} catch (Exception e) {
                logger.error(ExceptionUtil.getStackTrace(e));
				String errorMessage = getMessage(request, "COMMON", "DOWNLOAD_FILE_ERROR");
				downloadPack = new GeneralDownloadPack();
				downloadPack.setOutputFileName("download_error.txt");
				downloadPack.setDownloadDTOs(prepareErrorFile(errorMessage));
			}
		} else {
			// session is expired !!!
			downloadPack = new GeneralDownloadPack();
			downloadPack.setOutputFileName("download_error.txt");
			downloadPack.setDownloadDTOs(prepareErrorFile("Session expired" ));			
		}
		// a single zip or tipp entry is sent as it is, otherwise all
		// entries are compressed into one zip file

		ByteArrayOutputStream fileOutputStream = null;
		String outputFileName = "";
		final List<IGeneralZipEntry> entries = downloadPack.obtainZipEntryTOs();
		
        // if we want to download one simple file - download by browser.
        // Simple file: one downloaded file, unpacked first if it is a zip with one entry
        IGeneralZipEntry simpleFile = getSimpleFile(downloadPack, entries, response);

		// A single plain file is sent unzipped under its own name.
		if (simpleFile != null) {
			outputFileName = simpleFile.getFileName();
			fileOutputStream = ZipUtils.zipEntryIntoOutputStream(simpleFile);
		} else {
			// A lone zip or tipp entry is already an archive, so it is sent as it is rather than
			// wrapped in another zip.
			if (entries.size() == 1
					&& (ZipWebappUtils.isZipFile(entries.get(0).getFileName()) || ZipUtils.isTippFile(entries.get(0)
							.getFileName()))) {
				final IGeneralZipEntry zipEntry = entries.get(0);
				outputFileName = ZipWebappUtils.obtainZipFileName(zipEntry);
				fileOutputStream = ZipUtils.zipEntryIntoOutputStream(zipEntry);
			} else {
				// Several entries, or a single non-archive entry when simple downloads are off,
				// are zipped together; only this branch writes a backup copy.
				fileOutputStream = ZipWebappUtils.compressedFiles(entries);
				outputFileName = ZipWebappUtils.prepareZipFileName(downloadPack.getOutputFileName());
				saveDownloadFile(downloadPack.getBackupDirectoryPath(), outputFileName, fileOutputStream);
			}
		}

		// Headers must be set before getOutputStream, since headers cannot change once the body
		// starts.
		prepareResponse(request, response, outputFileName);

		final ServletOutputStream outputStream = response.getOutputStream();
		
		// The whole file is held in memory in a ByteArrayOutputStream before being written to the
		// response.
		fileOutputStream.writeTo(outputStream);
		fileOutputStream.close();
		outputStream.close();
	}

	/**
	 * Prepare the response
	 * 
	 * @param request
	 *            the request
	 * @param response
	 *            the response
	 * @param outputFileName
	 *            the output filename
	 * @throws UnsupportedEncodingException
	 *             the exception if the UTF-8 encoding is not supported.
	 */
	private void prepareResponse(HttpServletRequest request, HttpServletResponse response, String outputFileName)
			throws UnsupportedEncodingException {
		final String agent = request.getHeader("USER-AGENT");
			
		DetectBrowser detectBrowser = new DetectBrowser(request);
		StringBuilder encodedFileName = new StringBuilder();
		// Spaces are encoded as %20 because URLEncoder would turn them into "+", which browsers
		// show literally in file names; for example "my file.zip" becomes "my%20file.zip".
		String[] texts = SPACE_PATTERN.split(outputFileName);
    	encodedFileName.append(URLEncoder.encode(texts[0], "UTF8"));
    	for (int i=1; i< texts.length; i++) {
        	encodedFileName.append("%20");
    		encodedFileName.append(URLEncoder.encode(texts[i], "UTF8"));
    	}
		
		
		// Internet Explorer receives the percent-encoded name in the plain filename parameter.
		if (null != agent && -1 != agent.indexOf("MSIE")) {
			response.setHeader("Content-Disposition", "attachment;filename=" + encodedFileName);
            response.setHeader("Pragma","public");  
            response.setHeader("Cache-Control","max-age=0");  
		} else if (detectBrowser.isSafari()) {
			// Safari Mac or iPad/iPhone
			response.setHeader("Content-Disposition", "attachment;filename=" + outputFileName);
			response.setContentType("application/zip; charset=UTF-8");			
			// Mark the response as already expired
			response.setHeader("Expires", "0");
		} else if (null != agent && -1 != agent.indexOf("Mozilla")) {			
	        // The filename* form with UTF-8'' follows the RFC 5987 encoding that Mozilla-based
	        // browsers decode.
	        response.setHeader("Content-Disposition", "attachment; filename*=UTF-8''" + encodedFileName + ";");
		} else {
			// other browsers
			response.setHeader("Content-Disposition", "attachment;filename=" + outputFileName);
			response.setContentType("application/zip; charset=UTF-8");						
			// Mark the response as already expired
			response.setHeader("Expires", "0");
		}
	}

	/**
	 * If it is simple file then download as file without packing it
	 * 
	 * @param downloadPack
	 *            the pack
	 * @param entries
	 *            the entries
	 * @param response
	 *            the http response
	 * @return simple file (or null if not only one file)
	 * @throws IOException
	 *             the exception
	 */
	private IGeneralZipEntry getSimpleFile(GeneralDownloadPack downloadPack, List<IGeneralZipEntry> entries,
			HttpServletResponse response) throws IOException {
		IGeneralZipEntry simpleFile = null;
		// When simple downloads are off the response is forced to a zip type and null is returned,
		// so the caller zips the entries.
		if (downloadPack.isDownloadSimpleFiles()) {
			if (entries != null) {
				if (entries.size() == 1) {
					IGeneralZipEntry entry = entries.get(0);
					// check if this file is a compressed file with only one entry:
					// and unzip it
					if (ZipUtils.isZipFile(entry.getFileName()) && entry instanceof FileZipEntry) {
						FileZipEntry fileZipEntry = (FileZipEntry) entry;
						// Only a zip holding exactly one entry is unpacked; a zip with several
						// entries is sent as it is.
						if (Zip64Utils.isOneFile(entry.getInputStream())) {
							String noZipFileName = FileExtensionsUtils.removeOneExtension(fileZipEntry.getFile()
									.getName());
							File noZipFile = new File(fileZipEntry.getFile().getParent(), noZipFileName);
							// Extraction runs only when no extracted file already sits next to the
							// zip, so repeated downloads reuse it.
							if (!noZipFile.exists() || noZipFile.isDirectory()) {
								// file does not exist - extract zip file
								logger.info("Unpacking: " + fileZipEntry.getFile().getAbsolutePath());
								List<File> files = Zip64Utils.unzipFile(fileZipEntry.getFile(), noZipFile);
								// Assumes unzipFile returns at least one file; an empty list would
								// throw here.
								noZipFile = files.get(0);
								noZipFileName = noZipFile.getName();
							} else {
								// file exists yet - do not extract it once again
								noZipFileName = Zip64Utils.getEntryName(entry.getInputStream(), 0);
							}
							simpleFile = new FileZipEntry(noZipFileName, noZipFile, "Cannot open file!", false);
						}
					} else {
						simpleFile = getSimpleFile(entry);
					}
				}
			}
		} else {
			response.setContentType("application/zip; charset=UTF-8");
		}

		return simpleFile;
	}

	/**
	 * Return the simple file
	 * 
	 * @param entry
	 *            the entry
	 * @return the file
	 */
	private IGeneralZipEntry getSimpleFile(IGeneralZipEntry entry) {
		// The same object is returned; for a FileDownloadTO only its entry file name is changed,
		// preferring the original name over the name on disk.
		IGeneralZipEntry simpleFile = entry;
		// if file is instance of FileDownloadTO then we need to
		// check original filename and use it instead - if it was added
		if (entry instanceof FileDownloadTO) {
			try {
				FileDownloadTO fileDownloadTO = (FileDownloadTO)entry;
				String fileName = "";
				if (!TextUtils.isEmpty(fileDownloadTO.getOriginalFileName())) {
					fileName = fileDownloadTO.getOriginalFileName();
				} else {
					fileName = fileDownloadTO.getFile().getName();
				}
				fileDownloadTO.setEntryFileName(fileName);
			} catch(ClassCastException e) {
				logger.warn("Simple file is not a FileDownloadTO, cannot set filename!");
			}
		}
		return simpleFile;
	}

	/**
	 * If the session is expired or not .
	 * 
	 * @param request
	 *            the servlet request
	 * @return the result.
	 */
	public abstract boolean isSessionExpired(HttpServletRequest request);

	/**
	 * Saves the outputStream(zipFile) into the backup directory.
	 * 
	 * @param backupDirectoryPath
	 *            the backup directory path used for saving the zipped file.
	 * @param outputFileName
	 *            the output name of the file
	 * @param zipOutputStream
	 *            the zipped file - output stream
	 */
	private void saveDownloadFile(final String backupDirectoryPath, String outputFileName, final ByteArrayOutputStream zipOutputStream) {
		if (backupDirectoryPath != null && zipOutputStream != null) {
			try {
				// Path separators are replaced so the name cannot point into another directory
				// under the backup path.
				outputFileName = outputFileName.replace( "/", "-");
				outputFileName = outputFileName.replace( "\\", "-");

				final File outputDirectory = new File(backupDirectoryPath);
				// The mkdirs result is not checked; if the directory cannot be created, opening
				// the file fails and only a log entry follows.
				outputDirectory.mkdirs();
				
				final File outputFile = new File(backupDirectoryPath+File.separator+outputFileName);
				
				// The stream is not closed if writeTo throws.
				final FileOutputStream fileOutputStream = new FileOutputStream(outputFile);
				// write zipOutputStream into fos (fileOutputStream)
				zipOutputStream.writeTo(fileOutputStream);
				fileOutputStream.close();

			} catch (FileNotFoundException e) {
                logger.error(ExceptionUtil.getStackTrace(e));
			} catch (IOException e) {
                logger.error(ExceptionUtil.getStackTrace(e));
			}
		}
	}

	/**
	 * Prepare error file.
	 * 
	 * @param errorMessage
	 *            the error message.
	 * @return the prepared file.
	 */
	private List<IGeneralDownload> prepareErrorFile(String errorMessage) {
		final StringBuilder builder = new StringBuilder();
		IDataFormatter dataFormatter = SimpleDataFormatter.buildDefault();
		// The error text is prefixed with the current system date and time.
		builder.append(dataFormatter.formatSystemDateWithTime(new Date()));
		builder.append(" - ");
		builder.append(errorMessage);
		return GeneralDownloadPack.createOneDownloadTOList(ERROR_FILE_NAME, builder.toString());
	}

	/**
	 * The main implementation of servlet.
	 * 
	 * @param request
	 *            the servlet request.
	 * @return the pack.
	 */
	public abstract GeneralDownloadPack mainExecute(HttpServletRequest request);

}
