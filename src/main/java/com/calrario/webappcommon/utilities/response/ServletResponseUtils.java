/*
 * Builds small XML reply documents of the form <response><result>…</result>, then an optional
 * <msg>…</msg> and extra markup, closed by </response>, for success, error and session-expired
 * outcomes, and streams a file or a zipped directory to an HTTP client. The String overloads do
 * the building. The StringBuilder and StringBuffer overloads call toString on their arguments,
 * delegate to a String overload and copy the result into the buffer type they return. All methods
 * are static and share only the tag constants and one compiled pattern, so calls need no
 * particular order.
 */
package com.calrario.webappcommon.utilities.response;

import com.calrario.common.stream.StreamUtils;
import com.calrario.common.zip.ZipUtils;
import com.calrario.webappcommon.utilities.FormValidatorItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.regex.Pattern;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Helper class used to build XML responses sent out to the client
 * and to stream files to the client.
*/
public class ServletResponseUtils {
	/**
	 * These tags are concatenated verbatim around caller text, so whatever a caller passes as a
	 * message or extra XML lands in the output exactly as given.
	 */
	public static final String RESPONSE_CLOSE_TAG = "</response>";
	public static final String MSG_CLOSE_TAG = "</msg>";
	public static final String MSG_OPEN_TAG = "<msg>";
	public static final String RESULT_ERROR_TAG = "<result>error</result>";
	public static final String RESULT_SESSION_EXPIRED_TAG = "<result>session-expired</result>";
	public static final String RESULT_SUCCESS_TAG = "<result>success</result>";
	public static final String RESPONSE_OPEN_TAG = "<response>";
	public static final String FORM_ERRORS_OPEN_TAG = "<form-errors>";
	public static final String FORM_ERRORS_CLOSE_TAG = "</form-errors>";
	public static final String FORM_ERROR_OPEN_TAG = "<form-error>";
	public static final String FORM_ERROR_CLOSE_TAG = "</form-error>";
	public static final String FORM_ERROR_NAME_OPEN_TAG = "<name>";
	public static final String FORM_ERROR_NAME_CLOSE_TAG = "</name>";
	public static final String FORM_ERROR_MESSAGE_OPEN_TAG = "<message>";
	public static final String FORM_ERROR_MESSAGE_CLOSE_TAG = "</message>";
	
	/**
	 * Compiled once and reused by writeFileStream to split file names on single spaces.
	 */
	private final static Pattern	SPACE_PATTERN = Pattern.compile(" ");
	
	public static StringBuilder prepareErrorResponse(StringBuilder errorMsg) {
		return prepareErrorResponse(errorMsg.toString());
	}
	
	public static StringBuffer prepareErrorResponse(StringBuffer errorMsg) {
		final StringBuilder stringBuilder = prepareErrorResponse(errorMsg.toString());
		final StringBuffer stringBuffer = new StringBuffer(stringBuilder.toString());
		
		return stringBuffer;
	}
	
	/**
	 * An empty errorMsg omits the msg element, while additionalXml is always appended after it;
	 * for example ("Bad", "<x/>") gives
	 * <response><result>error</result><msg>Bad</msg><x/></response>.
	 */
	public static StringBuilder prepareErrorResponse(String errorMsg, String additionalXml) {
	    final StringBuilder response = new StringBuilder();
	    
	    response.append(RESPONSE_OPEN_TAG).append(RESULT_ERROR_TAG);
	    // Calling length() means a null errorMsg throws NullPointerException rather than being
	    // skipped.
	    if (errorMsg.length() > 0) {
	    	response.append(MSG_OPEN_TAG).append(errorMsg).append(MSG_CLOSE_TAG);
	    }
	    response.append(additionalXml);
	    response.append(RESPONSE_CLOSE_TAG);
	    
		return response;
	}
	
	public static StringBuilder prepareErrorResponse(StringBuilder errorMsg, StringBuilder additionalXml) {
		return prepareErrorResponse(errorMsg.toString(), additionalXml.toString());
	}
	
	public static StringBuffer prepareErrorResponse(StringBuffer errorMsg, StringBuffer additionalXml) {
		final StringBuilder stringBuilder = prepareErrorResponse(errorMsg.toString(), additionalXml.toString());
		final StringBuffer stringBuffer = new StringBuffer(stringBuilder.toString());
		
		return stringBuffer;
	}
	
	public static StringBuffer prepareSuccessResponse(StringBuffer successMsg) {
		final StringBuilder stringBuilder = prepareSuccessResponse(successMsg.toString());
		final StringBuffer stringBuffer = new StringBuffer(stringBuilder.toString());
		
		return stringBuffer;
	}
	
	public static StringBuilder prepareSuccessResponse(StringBuilder successMsg) {
		return prepareSuccessResponse(successMsg.toString());
	}

	/**
	 * Same layout as the two-argument version without the extra markup, so ("") yields just
	 * <response><result>error</result></response>.
	 */
	public static StringBuilder prepareErrorResponse(String errorMsg) {
	    final StringBuilder response = new StringBuilder();
	    
	    response.append(RESPONSE_OPEN_TAG).append(RESULT_ERROR_TAG);
	    if (errorMsg.length() > 0) {
	    	response.append(MSG_OPEN_TAG).append(errorMsg).append(MSG_CLOSE_TAG);
	    }
	    response.append(RESPONSE_CLOSE_TAG);
        
		return response;
	}
	
	public static StringBuffer prepareErrorResponseStringBuffer(String errorMsg) {
		final StringBuilder response = prepareErrorResponse(errorMsg);
		final StringBuffer stringBuffer = new StringBuffer(response.toString());
		
		return stringBuffer;
	}

	/**
	 * Builds straight into a StringBuffer and adds a form-errors block with one form-error per map
	 * entry, each holding the item's field name and message; map keys are never written.
	 */
	public static StringBuffer prepareErrorResponse(String errorMsg, Map<String, FormValidatorItem> validatorItems) {
		
	    final StringBuffer response = new StringBuffer();
	    
	    response.append(RESPONSE_OPEN_TAG).append(RESULT_ERROR_TAG);
	    if (errorMsg.length() > 0) {
	    	response.append(MSG_OPEN_TAG).append(errorMsg).append(MSG_CLOSE_TAG);
	    }
	    
	    // A null or empty map leaves out the whole form-errors element, so the output then matches
	    // the plain error response.
	    if (validatorItems != null && !validatorItems.isEmpty()) {
	    	// append the validators items
		    response.append(FORM_ERRORS_OPEN_TAG);
		    // The order of the form-error elements follows the iteration order of the map's
		    // values.
		    for (final FormValidatorItem formValidatorItem : validatorItems.values()) {
		    	response.append(FORM_ERROR_OPEN_TAG);
		    	response.append(FORM_ERROR_NAME_OPEN_TAG)
		    	.append(formValidatorItem.getFieldName())
		    	.append(FORM_ERROR_NAME_CLOSE_TAG);
		    	response.append(FORM_ERROR_MESSAGE_OPEN_TAG)
		    	.append(formValidatorItem.getMessage())
		    	.append(FORM_ERROR_MESSAGE_CLOSE_TAG);
		    	response.append(FORM_ERROR_CLOSE_TAG);
		    }
		    response.append(FORM_ERRORS_CLOSE_TAG);
	    }
	    
	    response.append(RESPONSE_CLOSE_TAG);
	    
		return response;
	}
	
	/**
	 * An empty successMsg yields <response><result>success</result></response> with no msg
	 * element.
	 */
	public static StringBuilder prepareSuccessResponse(String successMsg) {
	    final StringBuilder response = new StringBuilder();
	    
	    response.append(RESPONSE_OPEN_TAG).append(RESULT_SUCCESS_TAG);
	    if (successMsg.length() > 0) {
	    	response.append(MSG_OPEN_TAG).append(successMsg).append(MSG_CLOSE_TAG);
	    }
	    response.append(RESPONSE_CLOSE_TAG);
        
		return response;
	}
	
	public static StringBuffer prepareSuccessResponseStringBuffer(String successMsg) {
		final StringBuilder response = prepareSuccessResponse(successMsg);
		final StringBuffer bufferResponse = new StringBuffer(response.toString());
		
		return bufferResponse;
	}

	public static StringBuffer prepareSuccessResponse(StringBuffer successMsg, StringBuffer additionalXml) {
		final StringBuilder stringBuilder = prepareSuccessResponse(successMsg.toString(), additionalXml.toString());
		final StringBuffer stringBuffer = new StringBuffer(stringBuilder.toString());
		
		return stringBuffer;
	}
	
	public static StringBuilder prepareSuccessResponse(StringBuilder successMsg, StringBuilder additionalXml) {
		return prepareSuccessResponse(successMsg.toString(), additionalXml.toString());
	}
	
	/**
	 * Like the one-argument success builder but appends additionalXml unconditionally before the
	 * closing tag.
	 */
	public static StringBuilder prepareSuccessResponse(String successMsg, String additionalXml) {
	    final StringBuilder response = new StringBuilder();
	    
	    response.append(RESPONSE_OPEN_TAG).append(RESULT_SUCCESS_TAG);
	    if (successMsg.length() > 0) {
	    	response.append(MSG_OPEN_TAG).append(successMsg).append(MSG_CLOSE_TAG);
	    }
	    response.append(additionalXml);
	    response.append(RESPONSE_CLOSE_TAG);
	    
		return response;
	}
	
	public static StringBuffer prepareSuccessResponseStringBuffer(String successMsg, String additionalXml) {
		final StringBuilder response = prepareSuccessResponse(successMsg, additionalXml);
		final StringBuffer bufferResponse = new StringBuffer(response.toString());
		
		return bufferResponse;
	}
	
	/**
	 * Carries no message and takes no input, so the reply is always the same fixed string.
	 */
	public static StringBuffer prepareSessionExpiredResponse() {
	    final StringBuffer response = new StringBuffer();
	    
	    response.append(RESPONSE_OPEN_TAG).append(RESULT_SESSION_EXPIRED_TAG);
	    response.append(RESPONSE_CLOSE_TAG);
        
		return response;
	}
	
	/**
	 * Picks a Content-Disposition header from the User-Agent, then either copies a regular file
	 * byte for byte or zips a directory into the response output stream.
	 */
	public static void writeFileStream(String filename, File file, HttpServletRequest request, HttpServletResponse response) throws IOException {
		StringBuilder encodedFileName = new StringBuilder();
		// URLEncoder turns spaces into '+', so the name is split on spaces, each piece is encoded
		// and the pieces are rejoined with %20; "my report.pdf" becomes my%20report.pdf.
		// Pattern.split drops trailing empty pieces, so trailing spaces vanish, and a double space
		// gives an empty middle piece and therefore %20%20.
		final String[] texts = SPACE_PATTERN.split(filename);
		encodedFileName.append(URLEncoder.encode(texts[0], "UTF8"));
		for (int i = 1; i < texts.length; i++) {
			encodedFileName.append("%20");
			encodedFileName.append(URLEncoder.encode(texts[i], "UTF8"));
		}
		String agent = request.getHeader("USER-AGENT");
		// A missing header skips both token checks and falls through to the raw-name branch.
		if (null != agent && -1 != agent.indexOf("MSIE")) {
			response.setHeader("Content-Disposition", "attachment;filename="+encodedFileName);
			response.setHeader("Pragma", "public");
			response.setHeader("Cache-Control", "max-age=0");	
		} else if(null != agent && -1 != agent.indexOf("Mozilla")) {
	        // The second token gets the extended filename* form, which declares UTF-8 and carries
	        // the percent-encoded name.
	        response.setHeader("Content-Disposition", "attachment; filename*=UTF-8''"+encodedFileName+";");
		} else {
			// Any other client gets the unencoded name, including its spaces.
			response.setHeader("Content-Disposition", "attachment;filename="+filename);	
		}
		response.setContentType("application/octet-stream; charset=UTF-8");
		if (!file.isDirectory()) {
			FileInputStream fis = null;

			ServletOutputStream out = null;
			try {
				fis = new FileInputStream(file);
				// Content-Length is taken from available(), the byte count the stream reports as
				// readable without blocking, before any byte is sent.
				response.setContentLength(fis.available());
				out = response.getOutputStream();
				byte[] buffer = new byte[1024];
				int length = 0;
				// read returns -1 at end of file, which ends the loop; each pass writes only the
				// bytes actually read into the 1024-byte buffer.
				while ((length = fis.read(buffer)) > 0)
				{
				  out.write(buffer, 0, length);
				}
			} finally {
				// Runs even when the copy throws: the output is flushed and closed before the
				// input. If the FileInputStream constructor failed, out is still null when it
				// reaches StreamUtils.
				StreamUtils.flush(out);
				StreamUtils.closeCloseable(out);
				StreamUtils.closeCloseable(fis);
			}
		} else if (file.isDirectory()) {
			// Directories go to ZipUtils with the response stream; the headers set above still
			// apply, but no content length is set on this path.
			ZipUtils.zipAllFilesInDirectoryNoIndex(file, response.getOutputStream(), null);
		}
	}
}
