// Stands in for a family application's servlet that has a file prepared in the background and
// records it for CheckRequestedFileStatusServlet to poll (no application in this repository produces one).
package com.calrario.stubs;

import com.calrario.webappcommon.utilities.download.CheckRequestedFileStatusServlet;
import com.calrario.webappcommon.utilities.download.RequestedFileTO;
import com.calrario.webappcommon.utilities.struts2generals.GeneralJSONServlet;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Records the requested file under the "requestedFileId" parameter and prepares it, from the "content" parameter, in
 * another thread.
 */
public class RequestFileStandIn extends GeneralJSONServlet {

	@Override
	public boolean isSessionExpired(HttpServletRequest request) {
		return false;
	}

	@Override
	public void executeJSON(HttpServletRequest request, HttpServletResponse response) {
		RequestedFileTO requestedFile = saveRequestedFileProcessing(request,
				request.getParameter(CheckRequestedFileStatusServlet.REQUESTED_FILE_ID), RequestedFileTO.FileType.JSON);
		String content = request.getParameter("content");
		new Thread(() -> {
			requestedFile.setFile(content);
			requestedFile.setFileStatus(content == null ? RequestedFileTO.FileStatus.ERROR : RequestedFileTO.FileStatus.READY);
		}).start();
		prepareJSONOutput(request, requestedFile);
	}
}
