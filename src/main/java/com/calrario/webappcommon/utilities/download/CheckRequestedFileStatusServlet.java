/*
 * Answers a poll about one requested file with its status as JSON. The request's requestedFileId
 * parameter picks an entry from a map of RequestedFileTO objects kept in the HTTP session under
 * REQUESTED_FILES. The entry's id and status are copied into a RequestedFileStatusResponse, and
 * finished entries that carry their content leave the map.
 */
package com.calrario.webappcommon.utilities.download;

import com.calrario.webappcommon.utilities.struts2generals.GeneralJSONServlet;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class CheckRequestedFileStatusServlet extends GeneralJSONServlet {

    /**
     * Session attribute name; the session must already hold a map from id to RequestedFileTO under
     * it before this servlet is called.
     */
    public static final String REQUESTED_FILES = "REQUESTED_FILES";
    public static final String REQUESTED_FILE_ID = "requestedFileId";

    /**
     * Overrides the parent's expiry check with a constant false.
     */
    @Override
    public boolean isSessionExpired(HttpServletRequest request) {
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void executeJSON(HttpServletRequest request, HttpServletResponse response) {
        Map<String, RequestedFileTO> requestedFilesMap =
                (Map<String, RequestedFileTO>)request.getSession().getAttribute(REQUESTED_FILES);
        String requestedFileId = request.getParameter(REQUESTED_FILE_ID);
        RequestedFileTO requestedFileTO = requestedFilesMap.get(requestedFileId);
        RequestedFileStatusResponse statusResponse = new RequestedFileStatusResponse();
        statusResponse.setRequestedFileId(requestedFileTO.getId());
        statusResponse.setFileStatus(requestedFileTO.getFileStatus());
        // Only HTML, XML and JSON entries carry their content in the reply; an OTHER_FILE entry
        // sends id and status alone and stays in the map.
        if (!RequestedFileTO.FileType.OTHER_FILE.equals(requestedFileTO.getFileType())) {
            statusResponse.setFile(requestedFileTO.getFile());
            // A READY or ERROR entry is dropped after this reply, so a later poll for the same id
            // finds no entry; an IN_PROGRESS entry stays for the next poll.
            if (!RequestedFileTO.FileStatus.IN_PROGRESS.equals(requestedFileTO.getFileStatus())) {
                requestedFilesMap.remove(requestedFileId);
            }
        }
        prepareJSONOutput(request, statusResponse);
    }
}
